/*
 * Plays a new game from the main menu, accepting the default hero and mode and passing the intro,
 * until the dungeon map appears. It then changes the items, level counter and gold, and touches a
 * tile so the state moves on. After that the in-memory UserParams is dropped, the game goes back
 * to the menu by Escape, and continue is touched. The reloaded run must be a different object
 * holding the same state, encounter, hero, gold, mode, level, first item and level size, shown on
 * EncounterScreen. Each step goes through GameHarness, so the reads and touches happen on the game
 * thread in this order.
 */
package cyleren.and.dungeondark.tools.save;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.Screen.EncounterScreen;
import cyleren.and.dungeondark.Screen.MainScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.dungeonlevel.GameBoardGroup;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.states.iChooseGameMode;
import cyleren.and.dungeondark.gamestate.states.iChooseHero;
import cyleren.and.dungeondark.gamestate.states.iIntro;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.GameMode;
import cyleren.and.dungeondark.model.HeroType;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.GetText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

/**
 * Autosave and continue: a game started from the menu is saved on its state changes, and the
 * menu's continue brings back its state, hero, items, level and encounter after the program has
 * forgotten the run (as after a restart, when only the preferences remain).
 */
public class GameStateLoaderTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    /**
     * Fetches whatever UserParams instance is current at the call, so after continue it returns
     * the reloaded one.
     */
    private static UserParams up() throws Exception {
        return GameHarness.call(new Callable<UserParams>() {
            public UserParams call() {
                return UserParams.getInstance();
            }
        });
    }

    /** The actor on the game stage that carries the intro's next listener. */
    private static Actor introNext() throws Exception {
        // Matches by identity against the intro's own nextEncounter listener. It returns null when
        // no actor on the game stage carries it.
        return GameHarness.call(new Callable<Actor>() {
            public Actor call() {
                for (Actor a : twod.stage.getActors())
                    for (EventListener l : a.getListeners())
                        if (l == iIntro.getInstance().nextEncounter) return a;
                return null;
            }
        });
    }

    private static String encounterName(UserParams p) {
        // A run with no current encounter yields null rather than throwing, so before and after
        // can still be compared.
        return p.getCurrentEncounter() == null ? null : p.getCurrentEncounter().getName();
    }

    @Test
    public void continueResumesTheSavedGameAfterARestart() throws Exception {
        // The OK buttons are touched without changing any choice, so the run uses the defaults the
        // later assertions expect: a knight in gold mode.
        GameHarness.touch(GameHarness.button(GetText.getString("newgame")));
        GameHarness.touch(iChooseHero.getInstance().buttonOkClass);
        GameHarness.touch(iChooseGameMode.getInstance().butonOkMode);
        GameHarness.touch(introNext());
        assertEquals(State.NextEncoutner, up().getCurEnumState());
        // These values are set after the last state change. They can only reach the save through a
        // later save, such as one made on the state change the tile touch triggers.
        GameHarness.run(new Runnable() {
            public void run() {
                UserParams.getInstance().AddItem(new Item(Deck.CardDictionary.get("claymore")));
                UserParams.getInstance().setLevelCounter(3);
                UserParams.getInstance().getHero().setGold(17);
            }
        });
        GameHarness.touch(GameHarness.call(new Callable<Actor>() {
            public Actor call() {
                // Touches the background of tile 5 to leave NextEncoutner.
                return GameBoardGroup.getInstance().tileActorArray[5].background;
            }
        }));
        // Waits, with a limit of 20, until the state has moved on. The state reached there is
        // recorded as what continue must restore.
        GameHarness.waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return UserParams.getInstance().getCurEnumState() != State.NextEncoutner;
            }
        }, 20);
        final UserParams before = up();
        final State state = before.getCurEnumState();
        final String encounter = encounterName(before);

        // The run is forgotten: a fresh UserParams, as a new start of the program would make.
        GameHarness.run(new Runnable() {
            public void run() {
                // Dropping the instance leaves nothing of the run in memory, so anything continue
                // brings back has to come from the save.
                UserParams.SetInstance(null);
            }
        });
        GameHarness.keyDown(Input.Keys.ESCAPE);
        assertEquals(MainScreen.class, GameHarness.call(new Callable<Object>() {
            public Object call() {
                return dungeondark.getInstance().getScreen().getClass();
            }
        }));
        GameHarness.touch(GameHarness.button(GetText.getString("continue")));

        UserParams after = up();
        // A different object proves the run was loaded again, not kept from before.
        assertNotSame(before, after);
        assertEquals(state, after.getCurEnumState());
        assertEquals(encounter, encounterName(after));
        assertEquals(HeroType.knight, after.getHero().getType());
        assertEquals(17, after.getHero().getGold());
        assertEquals(GameMode.gold, after.getGameMode());
        assertEquals(3, after.getLevelCounter());
        assertEquals("claymore", after.getItems().get(0).getName());
        // The restored dungeon level must hold all 12 of its cards.
        assertEquals(12, after.getCurrentDungeonLevel().size());
        assertEquals(EncounterScreen.class, GameHarness.call(new Callable<Object>() {
            public Object call() {
                return dungeondark.getInstance().getScreen().getClass();
            }
        }));
    }
}
