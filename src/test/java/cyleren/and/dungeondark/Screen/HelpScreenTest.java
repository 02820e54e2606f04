/*
 * Opens help from the main menu and inspects the HUD stage: pane searches the actor tree for a
 * ScrollPane, the test reads the Table inside it, collecting trimmed label texts and counting
 * images, then touches the back button and checks that the current screen is the main menu again.
 */
package cyleren.and.dungeondark.Screen;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.resource.GetText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Help from the main menu shows a scrolling page of help texts with pictures, and its X leads back
 * to the menu.
 */
public class HelpScreenTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    /**
     * Depth first in child order, a ScrollPane is returned before its siblings' subtrees are
     * searched; null when the group holds none at any depth.
     */
    private static ScrollPane pane(Group group) {
        for (Actor a : group.getChildren()) {
            if (a instanceof ScrollPane) return (ScrollPane) a;
            ScrollPane inner = a instanceof Group ? pane((Group) a) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void helpShowsAScrollingPageAndTheXLeadsBack() throws Exception {
        GameHarness.keyDown(Input.Keys.ESCAPE);
        GameHarness.touch(GameHarness.button(GetText.getString("help")));
        final ArrayList<String> texts = new ArrayList<String>();
        int images = GameHarness.call(new Callable<Integer>() {
            public Integer call() {
                ScrollPane pane = pane(twod.HUDstage.getRoot());
                assertNotNull("a scroll pane", pane);
                // getMaxY above 0 means the content is taller than the pane, so it can actually
                // scroll.
                assertTrue("the page scrolls", pane.getMaxY() > 0);
                int images = 0;
                // The pane's widget must be a Table, and only its direct children are counted;
                // labels or images nested deeper are not seen.
                for (Actor a : ((Table) pane.getActor()).getChildren()) {
                    // Trimmed so surrounding whitespace does not stop an equals match with the
                    // translated string.
                    if (a instanceof Label) texts.add(((Label) a).getText().toString().trim());
                    if (a instanceof Image) images++;
                }
                return images;
            }
        });
        assertTrue(texts.contains(GetText.getString("help1")));
        assertTrue(texts.contains(GetText.getString("help10")));
        assertTrue(images > 0);
        // The back button is touched, not Escape, so the X itself is what leads back.
        GameHarness.touch(twod.GetBackButton());
        assertEquals(MainScreen.class, GameHarness.call(new Callable<Class<?>>() {
            public Class<?> call() {
                return dungeondark.getInstance().getScreen().getClass();
            }
        }));
    }
}
