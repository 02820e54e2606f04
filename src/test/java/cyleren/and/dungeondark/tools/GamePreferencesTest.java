/*
 * Checks that settings written through GamePreferences come back after their in-memory values are
 * wiped and loadPreferences runs, and which conditions let GameLogic.NeedToShowRateAppButton turn
 * on the rate prompt. GamePreferences' static fields are shared by every test here, so each test
 * sets the ones it depends on through forget or setUp rather than relying on what an earlier test
 * left. Game work runs through GameHarness.run or call, and resolver records the platform calls
 * the game makes.
 */
package cyleren.and.dungeondark.tools;

import org.junit.BeforeClass;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.concurrent.Callable;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.RecordingResolver;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.GameMode;
import cyleren.and.dungeondark.model.HeroType;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.CardNames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Settings kept across starts, and the rate prompt that they lead to after a game.
 */
public class GamePreferencesTest {
    /**
     * Milliseconds in one day (86,400,000). The 24L makes the product a long, so expressions such
     * as currentTimeMillis() - 2 * DAY are computed in long.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Created once for the class. Its calls list is checked for "rate" after the rate button is
     * pressed.
     */
    private static RecordingResolver resolver;

    @BeforeClass
    public static void startGame() throws Exception {
        resolver = RecordingResolver.start();
    }

    /** Puts a setting back to what a new start of the program holds before it reads its file. */
    private static void forget(String field, Object value) throws Exception {
        // Reflection reaches the field even when it is private. The name must match a declared
        // field exactly, or NoSuchFieldException ends the test.
        Field f = GamePreferences.class.getDeclaredField(field);
        f.setAccessible(true);
        // The target is null because the fields are static.
        f.set(null, value);
    }

    @Test
    public void theSettingsAreKeptAcrossStarts() throws Exception {
        // The values are written on the game thread through the public setters. The check below
        // only passes if those setters store each value where loadPreferences reads it.
        GameHarness.run(new Runnable() {
            public void run() {
                GamePreferences.setSfxVolume(0.8f);
                GamePreferences.setMusicVolume(0.6f);
                GamePreferences.setLocale(new Locale("ru"));
                GamePreferences.setGamesStarts(9);
                GamePreferences.setPlayerTouchRateAppButton(true);
                GamePreferences.setRateAppDate(1234L);
            }
        });
        // Only the in-memory copies are wiped here, so every assertion that follows depends on
        // loadPreferences restoring the stored values.
        forget("sfxVolume", 0f);
        forget("musicVolume", 0f);
        forget("locale", null);
        forget("gamesStarts", 0);
        forget("playerTouchRateAppButton", false);
        forget("rateAppDate", 0L);
        GameHarness.run(new Runnable() {
            public void run() {
                GamePreferences.loadPreferences();
            }
        });
        // A delta of 0 demands exact float equality, so the volume must come back bit for bit.
        assertEquals(0.8f, GamePreferences.sfxVolume, 0f);
        assertEquals(0.6f, GamePreferences.musicVolume, 0f);
        assertEquals("ru", GamePreferences.getLocale().getLanguage());
        assertEquals(9, GamePreferences.getGameStarts());
        assertTrue(GamePreferences.isPlayerTouchRateAppButton());
        assertEquals(1234L, GamePreferences.getRateAppDate());
    }

    /** A gold-mode knight with this much gold, after this many started games, last asked then. */
    private static void setUp(final int gold, int starts, long asked, boolean touched) throws Exception {
        // The start count, the time of the last prompt and the touched flag are written directly,
        // because their setters are not the subject of these tests.
        forget("gamesStarts", starts);
        forget("rateAppDate", asked);
        forget("playerTouchRateAppButton", touched);
        GameHarness.run(new Runnable() {
            public void run() {
                cyleren.and.dungeondark.tools.Test.testCustomMonsterAndHero(CardNames.goblinthief, HeroType.knight);
                UserParams.getInstance().setGameMode(GameMode.gold);
                UserParams.getInstance().getHero().setGold(gold);
            }
        });
    }

    /**
     * Runs the prompt check on the game thread and returns its answer to the test thread.
     */
    private static boolean prompt() throws Exception {
        return GameHarness.call(new Callable<Boolean>() {
            public Boolean call() {
                return GameLogic.NeedToShowRateAppButton();
            }
        });
    }


    @Test
    public void aWinLeadsToTheRatePromptOnceItsConditionsHold() throws Exception {
        // 40 gold, 15 starts, last asked two days ago and the button untouched clears every
        // threshold found by the next test.
        setUp(40, 15, System.currentTimeMillis() - 2 * DAY, false);
        GameHarness.run(new Runnable() {
            public void run() {
                StateManager.getInstance().MoveNext(State.Win);
            }
        });
        // After a win, the main menu button leads to RateApp instead of the menu, because the
        // prompt's conditions hold.
        GameHarness.press("mainmenu");
        assertEquals(State.RateApp, UserParams.getInstance().getCurEnumState());
        // Showing the prompt resets the last-asked time to now, so less than a day has passed
        // since it.
        assertTrue(System.currentTimeMillis() - GamePreferences.getRateAppDate() < DAY);
        GameHarness.press("rate");
        assertTrue(resolver.calls.contains("rate"));
        // Pressing rate sets the touched flag, which blocks the prompt from then on, as the
        // touched case in the next test shows.
        assertTrue(GamePreferences.isPlayerTouchRateAppButton());
    }

    @Test
    public void theRatePromptWaitsForStartsADayGoldOrLevelAndAnUntouchedButton() throws Exception {
        long old = System.currentTimeMillis() - 2 * DAY;
        // Each case below changes one value away from this passing baseline: 30 gold, 15 starts,
        // over a day since the last prompt, button untouched.
        setUp(30, 15, old, false);
        assertTrue(prompt());
        setUp(30, 15, System.currentTimeMillis() - DAY / 2, false);
        assertFalse("asked less than a day ago", prompt());
        setUp(30, 14, old, false);
        assertFalse(prompt());
        // 29 gold fails where 30 passes, so 30 is the lowest gold that counts.
        setUp(29, 15, old, false);
        assertFalse(prompt());
        setUp(30, 15, old, true);
        assertFalse(prompt());
        // With 0 gold in endless mode, the level counter decides: 4 keeps the prompt off and 5
        // turns it on.
        setUp(0, 15, old, false);
        GameHarness.run(new Runnable() {
            public void run() {
                UserParams.getInstance().setGameMode(GameMode.endless);
                UserParams.getInstance().setLevelCounter(4);
            }
        });
        assertFalse(prompt());
        GameHarness.run(new Runnable() {
            public void run() {
                UserParams.getInstance().setLevelCounter(5);
            }
        });
        assertTrue(prompt());
    }
}
