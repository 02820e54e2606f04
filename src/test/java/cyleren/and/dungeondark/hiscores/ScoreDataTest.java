/*
 * Tests the hi-score tables both through the screens and by calling ScoreData directly. A
 * RecordingResolver stands in the game's place and logs each leaderboard call as a string such as
 * "submitScore 77 gold", which the tests search for. The score lists are static and shared, so
 * each test clears them first. A run is faked with newRun, which sets the hero, mode, gold and
 * level without any play. The screen test reads every Label on the HUD stage to see which texts
 * are shown.
 */
package cyleren.and.dungeondark.hiscores;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import org.junit.BeforeClass;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.RecordingResolver;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.GameMode;
import cyleren.and.dungeondark.model.HeroType;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.tools.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Hi-scores: a won game enters the table of its mode, which the hi-scores screen shows per mode,
 * and goes to the online leaderboard; the tables keep their order and at most 20 entries.
 */
public class ScoreDataTest {
    /**
     * Collects the calls the game makes to its resolver, in order, for the whole class.
     */
    private static RecordingResolver resolver;

    @BeforeClass
    public static void startGame() throws Exception {
        resolver = RecordingResolver.start();
    }

    /** A fresh knight run in the given mode, with this much gold and this level reached. */
    private static void newRun(GameMode mode, int gold, int level) {
        // Callers run this inside GameHarness.run, since it changes the shared UserParams.
        Test.testCustomMonsterAndHero(CardNames.goblinthief, HeroType.knight);
        UserParams.getInstance().setGameMode(mode);
        UserParams.getInstance().getHero().setGold(gold);
        UserParams.getInstance().setLevelCounter(level);
    }

    /**
     * Gathers the text of every Label on the HUD stage, through all nested groups, read through
     * the harness.
     */
    private static List<String> shownTexts() throws Exception {
        return GameHarness.call(new Callable<List<String>>() {
            public List<String> call() {
                List<String> texts = new ArrayList<String>();
                collect(twod.HUDstage.getRoot(), texts);
                return texts;
            }
        });
    }

    /**
     * Depth first: each Label's text is added, and each Group is searched in turn.
     */
    private static void collect(Group group, List<String> texts) {
        for (Actor a : group.getChildren()) {
            if (a instanceof Label) texts.add(((Label) a).getText().toString());
            if (a instanceof Group) collect((Group) a, texts);
        }
    }

    @org.junit.Test
    public void aWonGameEntersTheTableThatTheScreenShowsForItsMode() throws Exception {
        GameHarness.run(new Runnable() {
            public void run() {
                // Cleared so that the 77 is the only gold entry and cannot come from an earlier
                // test.
                ScoreData.ScoresListGold.clear();
                newRun(GameMode.gold, 77, 2);
                // Going straight to Win ends the run, which records the score and sends it online.
                StateManager.getInstance().MoveNext(State.Win);
            }
        });
        assertTrue(resolver.calls.contains("submitScore 77 gold"));

        // Escape returns to the main menu, from which the hi-scores screen and its local table are
        // opened.
        GameHarness.keyDown(Input.Keys.ESCAPE);
        GameHarness.touch(GameHarness.button(GetText.getString("highscores")));
        GameHarness.touch(GameHarness.button(GetText.getString("localhs")));
        List<String> gold = shownTexts();
        assertTrue(gold.contains(GetText.getString("modegold")));
        assertTrue(gold.contains("77"));

        // The mode switch is found by the literal text "mode", not by a text key.
        GameHarness.touch(GameHarness.button("mode"));
        List<String> endless = shownTexts();
        assertTrue(endless.contains(GetText.getString("modeendless")));
        // The endless table must not show the gold run's 77.
        assertFalse(endless.contains("77"));
    }

    @org.junit.Test
    public void theTablesKeepDescendingOrderAndTwentyEntriesAcrossALoad() throws Exception {
        GameHarness.run(new Runnable() {
            public void run() {
                ScoreData.ScoresListGold.clear();
                ScoreData.ScoresListEndless.clear();
                // Twenty gold scores, 20 to 400 in steps of 20, fill the gold table exactly.
                for (int gold = 20; gold <= 400; gold += 20) {
                    newRun(GameMode.gold, gold, 1);
                    ScoreData.InsertHiScore(UserParams.getInstance().getScore());
                }
                // An equal score goes above the older one; a lower one than all is left out of a
                // full table but counts as recorded.
                newRun(GameMode.gold, 200, 1);
                // The new 200 sits at index 10 above the old one at 11; the table grows to 21, and
                // the 20 at the bottom is dropped, leaving 40 last.
                Score equal = UserParams.getInstance().getScore();
                ScoreData.InsertHiScore(equal);
                newRun(GameMode.gold, 5, 1);
                Score lowest = UserParams.getInstance().getScore();
                ScoreData.InsertHiScore(lowest);
                assertTrue(lowest.isInserted());
                // Inserted a second time on purpose: the count of submit calls below shows it is
                // sent only once.
                ScoreData.InsertHiScore(lowest);
                // Endless mode scores the level reached, in its own table.
                newRun(GameMode.endless, 999, 7);
                ScoreData.InsertHiScore(UserParams.getInstance().getScore());

                // The checks come after a reload, so they hold for the stored tables as well as
                // the ones in memory.
                ScoreData.Load();
                assertEquals(20, ScoreData.ScoresListGold.size());
                assertEquals(400, ScoreData.ScoresListGold.get(0).GetScore());
                assertEquals(200, ScoreData.ScoresListGold.get(10).GetScore());
                assertEquals(200, ScoreData.ScoresListGold.get(11).GetScore());
                assertEquals(40, ScoreData.ScoresListGold.get(19).GetScore());
                for (int i = 1; i < 20; i++)
                    assertTrue(ScoreData.ScoresListGold.get(i - 1).GetScore() >= ScoreData.ScoresListGold.get(i).GetScore());
                assertEquals(1, ScoreData.ScoresListEndless.size());
                assertEquals(7, ScoreData.ScoresListEndless.get(0).GetScore());
            }
        });
        // The repeated insert of the 5 sends it to the leaderboard only once.
        assertEquals(1, java.util.Collections.frequency(resolver.calls, "submitScore 5 gold"));
        assertTrue(resolver.calls.contains("submitScore 7 endless"));
    }
}
