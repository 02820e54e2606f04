package cyleren.and.dungeondark.ScreenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import cyleren.and.dungeondark.dungeondark;

/**
 * Shows a new instance of the asked screen in the game and disposes the one it replaces.
 */
public class ScreenManager {
    private static final ScreenManager ourInstance = new ScreenManager();

    public static ScreenManager getInstance() {
        return ourInstance;
    }

    private ScreenManager() {
    }

    public void show(eScreen screen) {
        Screen old = dungeondark.getInstance().getScreen();
        // The stages keep the window's size, so touches land where the actors are drawn.
        twod.viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        twod.HUDviewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        dungeondark.getInstance().setScreen(screen.getScreenInstance());
        if (old != null) old.dispose();
    }
}
