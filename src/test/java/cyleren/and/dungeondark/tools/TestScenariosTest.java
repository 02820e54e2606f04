/*
 * Checks the developer screen and the static helpers of Test. The first test picks a hero, an item
 * and a monster in TestScreen's select boxes, flips the upgrade button, and starts a game that
 * must carry those choices. The second test calls each public helper of Test in turn and checks
 * the screen, stage or printed output it leaves. The game is started once per class. Every read of
 * game objects goes through GameHarness so it runs on the game thread, apart from the two
 * arithmetic helpers called directly at the end.
 */
package cyleren.and.dungeondark.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;

import org.junit.BeforeClass;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.PlayActions;
import cyleren.and.dungeondark.Screen.HeroScreen;
import cyleren.and.dungeondark.Screen.TestScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.special.LightActor;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.HeroType;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.GetText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Job 24: the developer screen starts the game it was set to, and the public calls of Test put the
 * game into their situations.
 */
public class TestScenariosTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    /**
     * Runs c on the game thread and returns its result.
     */
    private static String call(Callable<String> c) throws Exception {
        return GameHarness.call(c);
    }

    /**
     * Runs r on the game thread.
     */
    private static void run(Runnable r) throws Exception {
        GameHarness.run(r);
    }

    @org.junit.Test
    public void testScreenStartsTheChosenGame() throws Exception {
        run(new Runnable() {
            public void run() {
                // Switches the running game to TestScreen, which the next assertion checks by
                // class name.
                Test.StartTestScreen();
            }
        });
        assertEquals(TestScreen.class.getName(), call(new Callable<String>() {
            public String call() {
                return dungeondark.getInstance().getScreen().getClass().getName();
            }
        }));
        run(new Runnable() {
            public void run() {
                // The select boxes are collected one level below the HUD stage's root, in child
                // order. The indexes used next therefore assume the hero, item and monster boxes
                // are found in that order; fewer than three boxes throws
                // IndexOutOfBoundsException.
                ArrayList<SelectBox> boxes = new ArrayList<SelectBox>();
                for (Actor a : twod.HUDstage.getRoot().getChildren())
                    if (a instanceof com.badlogic.gdx.scenes.scene2d.Group)
                        for (Actor b : ((com.badlogic.gdx.scenes.scene2d.Group) a).getChildren())
                            if (b instanceof SelectBox) boxes.add((SelectBox) b);
                boxes.get(0).setSelected("rogue");
                boxes.get(1).setSelected("claymore");
                boxes.get(2).setSelected("ogre");
            }
        });
        // The button's label shows the current upgrade flag, so touching it must change the label
        // from false to true.
        PlayActions.touchWhenReady(GameHarness.button("upgraded: false"));
        assertNotNull(GameHarness.button("upgraded: true"));
        PlayActions.touchWhenReady(GameHarness.button("start"));
        // Blocks until the started game reaches NextEncoutner, so the check below sees the built
        // run rather than the screen's settings.
        PlayActions.waitState(State.NextEncoutner);
        // Expected fields in order: hero type, first item's name, its upgrade flag, the first card
        // of the level, then the hero's gold (12) and hp (3).
        assertEquals("rogue claymore true ogre 12 3", call(new Callable<String>() {
            public String call() {
                UserParams u = UserParams.getInstance();
                Item item = u.getItems().get(0);
                return u.getHero().getType() + " " + item.getName() + " " + item.isUpgrade() + " "
                        + u.getCurrentDungeonLevel().get(0).getCardname() + " " + u.getHero().getGold() + " " + u.getHero().getHp();
            }
        }));
    }

    @org.junit.Test
    public void publicCallsSetUpTheirSituations() throws Exception {
        run(new Runnable() {
            public void run() {
                // MainTest ends on a win with a rogue hero, and the win screen must offer the main
                // menu.
                Test.MainTest();
            }
        });
        assertNotNull("the win screen offers the main menu", GameHarness.button(GetText.getString("mainmenu")));
        assertEquals(HeroType.rogue.toString(), call(new Callable<String>() {
            public String call() {
                return UserParams.getInstance().getHero().getType().toString();
            }
        }));

        // each touch on the game stage moves the light there
        run(new Runnable() {
            public void run() {
                // The touch goes straight to the current input processor at screen point (240,
                // 300). Only the light's stage is checked afterwards, not its position.
                Test.AddTouchListener();
                Gdx.input.getInputProcessor().touchDown(240, 300, 0, 0);
                Gdx.input.getInputProcessor().touchUp(240, 300, 0, 0);
            }
        });
        assertTrue(GameHarness.call(new Callable<Boolean>() {
            public Boolean call() {
                // Compares by identity: the light must sit on the game stage, not on the HUD
                // stage.
                return LightActor.getInstance().getStage() == twod.stage;
            }
        }));

        run(new Runnable() {
            public void run() {
                // MainTest2 must put orcfighter first in the current dungeon level.
                Test.MainTest2();
            }
        });
        assertEquals("orcfighter", call(new Callable<String>() {
            public String call() {
                return UserParams.getInstance().getCurrentDungeonLevel().get(0).getCardname();
            }
        }));

        run(new Runnable() {
            public void run() {
                Test.TestPrepareScreen();
            }
        });
        // TestPrepareScreen must open HeroScreen with glovesofdexterity in the first item slot and
        // wandofmagicmissiles, already used, in the second.
        assertEquals(HeroScreen.class.getName() + " glovesofdexterity wandofmagicmissiles true", call(new Callable<String>() {
            public String call() {
                return dungeondark.getInstance().getScreen().getClass().getName() + " " + GameActors.itemActor0.getItem().getName()
                        + " " + GameActors.itemActor1.getItem().getName() + " " + GameActors.itemActor1.getItem().isUsed();
            }
        }));

        run(new Runnable() {
            public void run() {
                // All three dialogs are stacked on the HUD, and only a CANCEL button is checked
                // for them.
                Test.testUIwindow();
                Test.TestUIDialog();
                Test.TestRateApp();
            }
        });
        assertNotNull(GameHarness.button("CANCEL"));
        run(new Runnable() {
            public void run() {
                // The HUD is cleared first, so the OK and CANCEL buttons found next can only come
                // from the button panel.
                twod.HUDstage.clear();
                Test.TestUIbuttonpanel();
            }
        });
        assertNotNull(GameHarness.button("OK"));
        assertNotNull(GameHarness.button("CANCEL"));

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured with auto-flush on, and finally restores the real System.out even if
        // TestDivide throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Test.TestDivide();
        } finally {
            System.setOut(out);
        }
        // The match is exact, so TestDivide must print nothing else, not even a line break.
        assertEquals("result= 1", printed.toString());
        try {
            // fail is reached only if TestError returns normally. Any exception other than
            // ArithmeticException escapes and fails the test.
            Test.TestError();
            fail("dividing by zero throws");
        } catch (ArithmeticException expected) {
        }
    }
}
