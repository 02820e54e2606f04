/*
 * Starts one game per JVM on a daemon thread that runs the LWJGL3 desktop backend, with a 480x800
 * window and preferences in a new temporary folder, and blocks until the game has a screen. Most
 * helpers go through call(), which posts work to the GL thread and waits for it, so tests read and
 * change game state only between frames. waitFor polls through call() every 50 ms. touch and
 * keyDown feed events straight to the current input processor. button and press find a visible
 * TextButton by its text, first on the HUD stage and then on the game stage.
 */
package cyleren.and.dungeondark;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.ui.TextButtonPanel;

/**
 * Runs the game through its desktop backend in a window of its own (under Xvfb on CI), with its
 * preferences in a fresh folder, and lets tests act on the GL thread as a player would.
 */
public final class GameHarness {
    private static boolean started;

    private GameHarness() {
    }

    public static synchronized void start() throws Exception {
        // Because start() is synchronized, a second caller waits until the first start has
        // finished and then returns here.
        if (started) return;
        started = true;
        // A new temporary folder keeps preferences saved by earlier runs out of the game.
        final String prefs = java.nio.file.Files.createTempDirectory("dungeondark-prefs").toString() + "/";
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
                config.setWindowedMode(480, 800);
                config.setPreferencesConfig(prefs, Files.FileType.Absolute);
                // This constructor runs the game loop and returns only when the window closes,
                // which is why it has a thread of its own.
                new Lwjgl3Application(new dungeondark(new DesktopResolver()), config);
            }
        }, "game");
        // As a daemon, this thread lets the JVM exit after the tests without closing the window.
        thread.setDaemon(true);
        thread.start();
        // Waits up to 180 s for the game instance and its first screen; until Gdx.app exists, each
        // check fails without posting anything.
        waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return dungeondark.getInstance() != null && dungeondark.getInstance().getScreen() != null;
            }
        }, 180);
    }

    /** Runs the call on the GL thread between two frames and hands back its result. */
    public static <T> T call(final Callable<T> callable) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
        // postRunnable runs the call at the next frame, and the latch makes the test thread wait
        // until it has run.
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                try {
                    result.set(callable.call());
                } catch (Throwable t) {
                    // Every Throwable is caught so that the latch always counts down; otherwise a
                    // failure would leave the test thread waiting for the full 120 s.
                    error.set(t);
                }
                done.countDown();
            }
        });
        if (!done.await(120, TimeUnit.SECONDS)) throw new AssertionError("the GL thread did not answer");
        // Exceptions are rethrown unchanged, while Errors such as a failed assert on the GL thread
        // come back wrapped in an AssertionError.
        if (error.get() instanceof Exception) throw (Exception) error.get();
        if (error.get() != null) throw new AssertionError(error.get());
        return result.get();
    }

    public static void run(final Runnable runnable) throws Exception {
        call(new Callable<Object>() {
            public Object call() {
                runnable.run();
                return null;
            }
        });
    }

    /** Waits, frame after frame, until the condition (read on the GL thread) holds. */
    public static void waitFor(final BooleanSupplier condition, int seconds) throws Exception {
        // The deadline is wall-clock time: with seconds = 10, polling stops 10000 ms from now,
        // whatever the frame rate.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            boolean met = Gdx.app != null && call(new Callable<Boolean>() {
                public Boolean call() {
                    return condition.getAsBoolean();
                }
            });
            if (met) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in " + seconds + " s");
    }

    /** Touches the middle of the actor through the input processor that the screen set. */
    public static void touch(final Actor actor) throws Exception {
        run(new Runnable() {
            public void run() {
                // The actor's middle, (40, 20) for an 80x40 actor, is turned into stage
                // coordinates and then into screen coordinates, where y grows downward as the
                // input processor expects.
                Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
                actor.getStage().stageToScreenCoordinates(point);
                // A down followed by an up at the same point, with pointer 0 and the left button,
                // makes a click within a single GL-thread turn.
                Gdx.input.getInputProcessor().touchDown((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
                Gdx.input.getInputProcessor().touchUp((int) point.x, (int) point.y, 0, Input.Buttons.LEFT);
            }
        });
    }

    /** The shown button with this text, on either stage, or null. */
    public static TextButton button(final String text) throws Exception {
        return call(new Callable<TextButton>() {
            public TextButton call() {
                TextButton found = find(twod.HUDstage.getRoot(), text);
                // The HUD stage is searched first, so a button there wins over one with the same
                // text on the game stage.
                return found != null ? found : find(twod.stage.getRoot(), text);
            }
        });
    }

    private static TextButton find(Group group, String text) {
        for (Actor a : group.getChildren()) {
            // The search is depth-first: an actor is checked before its children, and the first
            // visible match in child order is returned.
            if (a instanceof TextButton && a.isVisible() && text.equals(((TextButton) a).getText().toString())) return (TextButton) a;
            if (a instanceof Group) {
                TextButton found = find((Group) a, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void keyDown(final int keycode) throws Exception {
        run(new Runnable() {
            public void run() {
                Gdx.input.getInputProcessor().keyDown(keycode);
            }
        });
    }

    /** Touches the shown button with the text of this key once the button panel has come to rest. */
    public static void press(String key) throws Exception {
        waitFor(new BooleanSupplier() {
            public boolean getAsBoolean() {
                // Waits for the panel's actions to end, because touching a button while the panel
                // still has actions running could miss it.
                return TextButtonPanel.getInstance().getActions().size == 0;
            }
        }, 10);
        // If no button with that text is shown, touch gets null, and the failure on the GL thread
        // is rethrown to the test.
        touch(button(GetText.getString(key)));
    }
}
