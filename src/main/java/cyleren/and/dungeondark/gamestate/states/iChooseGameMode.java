/*
 * Lets the player pick a game mode before a run starts. Each entry resets the choice to gold and
 * builds a screen with a mode picture, a "next" button that cycles modes and an OK button.
 * UpdateButtons rewires the OK button for the current mode. For a mode that is available it stores
 * the mode and goes to Intro. Otherwise it shows a buy icon, starts the premium purchase and
 * registers a HUD stage listener that refreshes the buttons once the platform resolver reports
 * premium.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.GameMode;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.BtnSimpleActor;
import cyleren.and.dungeondark.ui.MessageLabelSmallHeader;

public class iChooseGameMode  implements IState {


    private static final iChooseGameMode ourInstance = new iChooseGameMode();
    /**
     * Names of texture regions in Assets.atTools for the OK, next and buy button images.
     */
    public static final String pathButtonOkClass="icon26",pathButtonNextClass="icon44",pathButtonBuy ="icon52";
    /**
     * Shows the picture for the current mode; sized 3 by 3 and centred on the screen in
     * createMainTable.
     */
    public SimpleActor modeActor=new SimpleActor();
    private GameMode currentMode;
    private int heroCardIndex;
    public BtnSimpleActor buttonNextMode =new BtnSimpleActor(pathButtonNextClass),butonOkMode =new BtnSimpleActor(pathButtonOkClass),buttonBuy;
    public Label labelClassDescripation;
    /**
     * Shared Y position, in camera units, of both buttons.
     */
    public static final float buttonY =0.5f;

    public static iChooseGameMode getInstance() {
        return ourInstance;
    }

    private iChooseGameMode() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        // The selection restarts at gold on every entry, whatever mode was chosen last time.
        currentMode=GameMode.gold;
        twod.ClearStages();
        createMainTable();
    }

    private void createMainTable() {
        ScreenManager.getInstance().show(eScreen.INFORMATION);
        twod.stage.addActor(buttonNextMode);
        twod.stage.addActor(butonOkMode);

        // With CameraWidth 8, the OK button sits at x 1.98 and the next button at 8 - 1.98 - 1 =
        // 5.02, roughly mirroring each other about the centre.
        float button1X=(Size.CameraWidth -2)*0.33f;
        float button2X=Size.CameraWidth -button1X-1;

        buttonNextMode.setPosition(button2X, buttonY);
        buttonNextMode.addListener(nextModeListener);

        butonOkMode.setPosition(button1X, buttonY);
        UpdateButtons();

        modeActor.setSize(3,3);
        // Centre origin so any scaling or rotation of the mode picture happens about its middle.
        modeActor.setOrigin(Align.center);
        twod.stage.addActor(modeActor);
        MathMyTool.SetPositionInCenter(modeActor,Size.CameraWidth,Size.CameraHeight);
        UpdateModeActor();
    }

    private EventListener nextModeListener = new InputListener()
    {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // GetNext advances the mode, then the picture, description and OK button are all
            // refreshed so they match it.
            currentMode=GameMode.GetNext(currentMode);
            UpdateModeActor();
            UpdateButtons();
            return super.touchDown(event, x, y, pointer, button);
        }
    };

    @Override
    public void OnExit() {

    }

    private void UpdateModeActor()
    {
        // The description key and atlas region name are both built from currentMode.toString(),
        // prefixed with "modedes" and "mode" respectively.
        MessageLabelSmallHeader.getInstance().Show(GetText.getString("modedes"+currentMode.toString()));
        modeActor.setRegion(Assets.atTools.findRegion("mode"+currentMode.toString()));
    }

    public void UpdateButtons()
    {
        // Listeners are cleared first so that exactly one of StartNewGameListener or
        // BuyPremiumClassesListener is attached; without this, repeated calls would stack both on
        // the same button.
        butonOkMode.clearListeners();
        if (currentModeIsAvailable())
        {
            butonOkMode.setRegion(Assets.atTools.findRegion(pathButtonOkClass));
            butonOkMode.addListener(StartNewGameListener);
        }
        else
        {
            butonOkMode.setRegion(Assets.atTools.findRegion(pathButtonBuy));
            butonOkMode.addListener(BuyPremiumClassesListener);
        }
    }

    private boolean currentModeIsAvailable()
    {
        // Gold is always playable, endless only when the resolver reports premium, and any other
        // mode counts as unavailable.
        return currentMode==GameMode.gold || (currentMode==GameMode.endless && dungeondark.getInstance().eResolver.isPremium1());
    }

    /**
     * Runs for every event the HUD stage receives; it refreshes the buttons and reports the event
     * as handled only once premium has been bought.
     */
    private EventListener UpdateBuyPremiumListener= new EventListener() {
        @Override
        public boolean handle(Event event) {
            boolean handled = dungeondark.getInstance().eResolver.isPremium1();
            if (handled) {
                UpdateButtons();
            }
            return handled;
        }
    };

    private EventListener BuyPremiumClassesListener = new InputListener()
    {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The purchase is started and the HUD listener is attached so the OK button switches
            // back from the buy icon after the purchase completes; returning true keeps the touch
            // for this button.
            dungeondark.getInstance().eResolver.BuyPremium1();
            twod.HUDstage.addListener(UpdateBuyPremiumListener);
            return true;
        }
    };

    private EventListener StartNewGameListener = new InputListener()
    {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // The mode is saved to UserParams before the switch to Intro so that the next state
            // can read it.
            UserParams.getInstance().setGameMode(currentMode);
            StateManager.getInstance().MoveNext(State.Intro);
            return true;
        }
    };

}
