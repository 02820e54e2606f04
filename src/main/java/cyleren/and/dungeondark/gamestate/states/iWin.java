/*
 * Builds the screen shown when the hero leaves the dungeon alive. It is a state: OnEnter assembles
 * the whole screen once, and Execute only pumps queued game events each tick. OnEnter clears
 * effects and wipes the stages, then places the hero actor and the gold counter. It adds a button
 * panel with a main-menu button and a share button, and grants a fixed gold bonus if the hero
 * holds the upgraded golden key. The high score is recorded last, after the gold bonus, and the
 * share listener later reads the score that call calculated.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.GoldCounter;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.hiscores.ScoreData;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iWin implements IState {

    /**
     * Single eagerly created instance; the private constructor stops other code from creating
     * more, so every switch to this state reuses the same object.
     */
    private static final iWin ourInstance = new iWin();

    public static iWin getInstance() {
        return ourInstance;
    }

    private iWin() {
    }

    @Override
    public void Execute(double time) {
        // Per-frame work is only draining the event queue; nothing on this screen changes once
        // OnEnter has built it.
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {

        // clear not one-time effects
        UserParams.getInstance().ClearEffects();

        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();
        // Read before the buttons are built because it decides which one listener the main-menu
        // button receives.
        final boolean showRateApp = GameLogic.NeedToShowRateAppButton();

        String winString = GetText.getString("exitdungeon");

        //### MESSAGELABEL
        MessageLabel.getInstance().Show(winString);

        //### HERO
        GameActors.ConnectGameActors();
        MathMyTool.SetPositionInCenter(GameActors.heroGameActor, Size.CameraWidth, Size.CameraHeight * 0.96f);
        twod.stage.addActor(GameActors.heroGameActor);

        //### BUTTON
        TextButton mainmenu = new TextButton(GetText.getString("mainmenu"), Assets.uiButtonStyle);
        // Exactly one listener is attached: when the rate-app button is due, the main-menu button
        // leads to that flow instead of the menu.
        if (showRateApp) {
            mainmenu.addListener(ConstantListeners.GoToRateApp);
        } else {
            mainmenu.addListener(ConstantListeners.GoToMainMenu);
        }

        //### BUTTON share result
        TextButton shareButton = new TextButton(GetText.getString("tweet"), Assets.uiButtonStyle);
        EventListener shareResultListener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y,
                                     int pointer, int button) {

                // Built on the tap, so the score is the one InsertHiScore calculated at the end of
                // OnEnter.
                final String shareString = GetText.getString("tweetwinmessage1") + " " + UserParams.getInstance().getScore().getScore() + GetText.getString("tweetwinmessage2");
                dungeondark.getInstance().eResolver.Share(shareString);

                // The base InputListener returns false, so this listener gets no matching touchUp;
                // the share fires on press.
                return super.touchDown(event, x, y, pointer, button);
            }
        };
        shareButton.addListener(shareResultListener);

        //GOLD COUNTER
        MathMyTool.SetPositionInCenter(GoldCounter.getInstance(), Size.CameraWidth, Size.CameraHeight * 0.4f);
        GoldCounter.getInstance().Show();

        // Both buttons go into the one shared panel, main menu first.
        TextButtonPanel.getInstance().AddButtons(mainmenu,shareButton);
        TextButtonPanel.getInstance().Show();

        //### refresh key
        if (GameLogic.HeroHaveItem("goldenkey")) {
            // Found by skilltype after the check by item name; only an upgraded key pays out.
            Item goldenkey = GameLogic.GetItemBySkilltype(skilltype.goldenkey1);
            if (goldenkey.isUpgrade()) {
                //give user money and change graphic
                UserParams.getInstance().getHero().setGold(UserParams.getInstance().getHero().getGold() + GameConstants.PriceOfGoldKey);
                // Refreshes the counter so it shows the gold just added.
                GoldCounter.getInstance().ActionScaleAndUpdate();
            }
        }

        // InsertHiScore returns at once for a score already marked inserted, so entering this
        // state again adds no second table entry.
        ScoreData.InsertHiScore(UserParams.getInstance().getScore());

    }

    @Override
    public void OnExit() {
    }

}//iWin
