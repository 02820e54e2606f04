/*
 * Walks through every main-menu button in one running game: open presses Escape to return to the
 * menu, asserts it arrived, touches the button found by its translated label and asserts the class
 * of the screen that follows. The order of the steps matters, since continue is absent until a
 * game exists, the tutorial and new-game steps leave state on the shared UserParams, and the new
 * game must leave a save behind for continue to appear at the end.
 */
package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.GetText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The desktop start opens the main menu; each of its buttons opens its screen (extras leads on to
 * the credits), and the back key (Escape) leads back to the menu.
 */
public class MainScreenTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    /**
     * Returns the class of the current screen, read through GameHarness.call.
     */
    private static Class<?> screen() throws Exception {
        return GameHarness.call(new Callable<Class<?>>() {
            public Class<?> call() {
                Screen s = dungeondark.getInstance().getScreen();
                return s.getClass();
            }
        });
    }

    private static void open(String key, Class<?> expected) throws Exception {
        // Escape must bring the menu back from whatever screen the previous step left open.
        GameHarness.keyDown(Input.Keys.ESCAPE);
        assertEquals(MainScreen.class, screen());
        GameHarness.touch(GameHarness.button(GetText.getString(key)));
        assertEquals(expected, screen());
    }

    @Test
    public void eachButtonOpensItsScreenAndBackLeadsToTheMenu() throws Exception {
        assertEquals(MainScreen.class, screen());
        // A null button means the menu does not offer it.
        assertNull("continue needs a save", GameHarness.button(GetText.getString("continue")));
        open("highscores", HiScoresScreen.class);
        open("help", HelpScreen.class);
        open("extra", ExtraScreen.class);
        // Credits are reached from the extras screen directly; going through open would first
        // return to the menu, where no credits button is looked for.
        GameHarness.touch(GameHarness.button(GetText.getString("credits")));
        assertEquals(CreditsScreen.class, screen());
        open("tutorial", InformationScreen.class);
        assertEquals(true, UserParams.getInstance().isTutorial());
        open("newgame", InformationScreen.class);
        assertEquals(State.ChooseHero, UserParams.getInstance().getCurEnumState());
        // The Android back key, which must lead back to the menu just as Escape does.
        GameHarness.keyDown(Input.Keys.BACK);
        assertEquals(MainScreen.class, screen());
        assertNotNull("the new game was saved", GameHarness.button(GetText.getString("continue")));
    }
}
