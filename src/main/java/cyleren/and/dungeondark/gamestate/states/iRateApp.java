/*
 * Shows the prompt that asks the player to rate the app, with a main-menu button and a rate
 * button. On entry it shows the information screen, clears the stages, records the prompt time in
 * preferences, shows the message and builds both buttons. Execute and OnExit are empty, so all
 * behaviour lives in the two button listeners.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.GamePreferences;
import cyleren.and.dungeondark.ui.BigMessageWrap;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iRateApp implements IState
{
    private static iRateApp instance = new iRateApp();
    public static iRateApp getInstance() { return instance; }
    @Override
    public void Execute(double time) {  }

    @Override
    public void OnEnter()
    {
        ScreenManager.getInstance().show(eScreen.INFORMATION);
        twod.ClearStages();
        // The next prompt waits a day from this one.
        GamePreferences.setRateAppDate(System.currentTimeMillis());


        // The message is placed at y = 0.4 times Size.Height.
        BigMessageWrap.getInstance().ShowInY(GetText.getString("rateapp"), Size.Height * 0.4f);


        TextButton rateAppButton = new TextButton(GetText.getString("rate"), Assets.uiButtonStyle);
        EventListener rateAppListener = new InputListener()
        {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
            {
                // The flag is saved in preferences before the rate request goes out through the
                // app's platform resolver.
                GamePreferences.setPlayerTouchRateAppButton(true);
                dungeondark.getInstance().eResolver.Rate();
                // The base InputListener returns false, so the touch is not kept as handled.
                return super.touchDown(event, x, y, pointer, button);
            }
        };
        rateAppButton.addListener(rateAppListener);

        TextButton mainmenu = new TextButton(GetText.getString("mainmenu"), Assets.uiButtonStyle);
        // The main-menu button uses the shared handler from ConstantListeners instead of a
        // listener of its own.
        mainmenu.addListener(ConstantListeners.GoToMainMenu);

        // The buttons are handed to the panel main menu first, then rate, and the panel is shown
        // after both are added.
        TextButtonPanel.getInstance().AddButtons(mainmenu,rateAppButton);
        TextButtonPanel.getInstance().Show();
    }

    @Override
    public void OnExit() {}


}
