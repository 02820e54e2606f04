/*
 * Walks the tutorial from the main menu, checking its step counter after each action. Steps 2 and
 * 3 advance on "next"; step 3 then waits on the map until the glowing tile is touched, while a
 * touch on any other tile changes nothing. Escape and continue must keep the tutorial flag, state
 * and counter. The last step is reached by setting the counter to 33 and moving to the map, and
 * touching its message returns to MainScreen. The helper methods read UserParams, the board and
 * the screen on the game thread.
 */
package cyleren.and.dungeondark.tutorial;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.Screen.MainScreen;
import cyleren.and.dungeondark.actors.dungeonlevel.GameBoardGroup;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.GetText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Tutorial: started from the main menu, each step waits for the state it expects before the
 * counter moves on; continue resumes it, and its last step leads back to the main menu.
 */
public class TutorialObserverTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    private static int counter() throws Exception {
        return GameHarness.call(new Callable<Integer>() {
            public Integer call() {
                return UserParams.getInstance().getTutorialCounter();
            }
        });
    }

    private static State state() throws Exception {
        return GameHarness.call(new Callable<State>() {
            public State call() {
                return UserParams.getInstance().getCurEnumState();
            }
        });
    }

    private static Actor tile(final int index) throws Exception {
        return GameHarness.call(new Callable<Actor>() {
            public Actor call() {
                // The background actor is what receives touches for the tile at index.
                return GameBoardGroup.getInstance().tileActorArray[index].background;
            }
        });
    }

    private static Object screen() throws Exception {
        return GameHarness.call(new Callable<Object>() {
            public Object call() {
                return dungeondark.getInstance().getScreen().getClass();
            }
        });
    }


    @Test
    public void theTutorialRunsFromTheMenuAndBackWithContinueBetween() throws Exception {
        // Starting the tutorial sets the counter to 2 at once.
        GameHarness.touch(GameHarness.button(GetText.getString("tutorial")));
        assertEquals(2, counter());
        GameHarness.press("next");
        assertEquals(3, counter());
        // The second "next" reaches the map, but the counter stays at 3 until a monster is met.
        GameHarness.press("next");
        assertEquals(State.NextEncoutner, state());
        assertEquals("step 3 waits for its monster", 3, counter());
        assertEquals(GetText.getString("tutorialchoosetile"), TutorialObserver.getInstance().tutorialMessage.body.getText().toString());

        final int glowing = GameHarness.call(new Callable<Integer>() {
            public Integer call() {
                return UserParams.getInstance().getTutorialDungeonTileIndex();
            }
        });
        // Picks a tile that cannot be the glowing one: 6 when the glowing tile is 5, otherwise 5.
        GameHarness.touch(tile(glowing == 5 ? 6 : 5));
        assertEquals("another tile is locked", State.NextEncoutner, state());
        GameHarness.touch(tile(glowing));
        // Waits, with a limit of 20, for the encounter. Reaching it moves the counter to 4.
        GameHarness.waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return UserParams.getInstance().getCurEnumState() == State.MonsterEncounter;
            }
        }, 20);
        assertEquals(4, counter());

        GameHarness.keyDown(Input.Keys.ESCAPE);
        GameHarness.touch(GameHarness.button(GetText.getString("continue")));
        assertTrue(UserParams.getInstance().isTutorial());
        assertEquals(State.MonsterEncounter, state());
        assertEquals(4, counter());
        // Fighting moves the state to Battle and the counter to 5.
        GameHarness.press("fight");
        assertEquals(State.Battle, state());
        assertEquals(5, counter());

        // The last step, once the tutorial is back on the dungeon map.
        GameHarness.run(new Runnable() {
            public void run() {
                // Jumps to the step before the last. Moving to the map then advances the counter
                // to 34, whose message leads back to the menu when touched.
                UserParams.getInstance().setTutorialCounter(33);
                StateManager.getInstance().MoveNext(State.NextEncoutner);
            }
        });
        assertEquals(34, counter());
        GameHarness.touch(TutorialObserver.getInstance().tutorialMessage);
        assertEquals(MainScreen.class, screen());
    }
}
