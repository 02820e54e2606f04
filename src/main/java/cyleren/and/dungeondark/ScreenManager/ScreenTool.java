package cyleren.and.dungeondark.ScreenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Routes input to the given stages, the first one first; the back key (Escape on a desktop),
 * which the game catches, leads to the main menu.
 */
public class ScreenTool {

    private static final InputAdapter backKey = new InputAdapter() {
        @Override
        public boolean keyDown(int keycode) {
            if (keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) return false;
            ScreenManager.getInstance().show(eScreen.MAIN_MENU);
            return true;
        }
    };

    public static void CorrectInputProcessor(Stage... stages) {
        InputMultiplexer multiplexer = new InputMultiplexer(stages);
        multiplexer.addProcessor(backKey);
        Gdx.input.setInputProcessor(multiplexer);
    }
}
