/*
 * End-of-run screen. It clears effects and the stages, shows the result for the current game mode,
 * records the score and offers a main-menu button and a share button. In gold mode it applies the
 * gold loss, shows the remaining gold, the hero and an animated gold counter. In any other mode it
 * shows the level reached and the hero, and the main-menu button may open the rate-app prompt
 * instead. Both branches add the score to the high scores and build the share text that the share
 * button passes to eResolver.Share.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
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
import cyleren.and.dungeondark.model.GameMode;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.MessageLabelSmallHeader;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iGameLost  implements IState {
    private static final iGameLost ourInstance = new iGameLost();

    public static iGameLost getInstance() {
        return ourInstance;
    }

    private iGameLost() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {


        UserParams.getInstance().ClearEffects();
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();
        // Only the non-gold branch can set this, so in gold mode the button always goes to the
        // main menu.
        boolean showRateApp = false;
        // Assigned in both branches, so the final copy taken after the if-else is always set.
        String tempSharedString;
        if (UserParams.getInstance().getGameMode() == GameMode.gold)
        {
            GoldCounter.getInstance().Update();
            GameLogicModifyUP.LostGoldMode_LostGold();
            // Built after LostGoldMode_LostGold, so the message shows the gold left after the
            // loss.
            String lostmessage = GetText.getString("gamelost") + " " + UserParams.getInstance().getHero().getGold();
            MessageLabel.getInstance().Show(lostmessage);
            GameActors.ConnectGameActors();
            MathMyTool.SetPositionInCenter(GameActors.heroGameActor, Size.CameraWidth, Size.CameraHeight * 0.96f);
            GameActors.heroGameActor.Show();
            MathMyTool.SetPositionInCenter(GameActors.heroGameActor, Size.CameraWidth, Size.CameraHeight * 0.96f);
            // Added to the stage explicitly, since ClearStages emptied it above.
            twod.stage.addActor(GameActors.heroGameActor);

            MathMyTool.SetPositionInCenter(GoldCounter.getInstance(), Size.CameraWidth, Size.CameraHeight * 0.4f);
            GoldCounter.getInstance().Show();
            // Started after Show, so the scale and update animation runs on a visible counter.
            GoldCounter.getInstance().ActionScaleAndUpdate();
            ScoreData.InsertHiScore(UserParams.getInstance().getScore());
            tempSharedString = GetText.getString("tweetlostgoldmessage1") + " " + UserParams.getInstance().getScore().getScore() + GetText.getString("tweetwinmessage2");
        }
        else {
            //In Endless mode

            String result = GetText.getString("endlessmode_end");
            MessageLabelSmallHeader.getInstance().Show(result);
            GameActors.ConnectGameActors();
            twod.stage.addActor(GameActors.levelCounterActor);
            // The counter shows the number of levels reached and is drawn at triple scale above
            // the hero.
            GameActors.levelCounterActor.setCounter(UserParams.getInstance().getLevelCounter());
            GameActors.levelCounterActor.setScale(3.0f, 3.0f);
            MathMyTool.SetPositionInCenter(GameActors.levelCounterActor, Size.CameraWidth, Size.CameraHeight * 1.4f);
            MathMyTool.SetPositionInCenter(GameActors.heroGameActor, Size.CameraWidth, Size.CameraHeight * 0.8f);
            GameActors.heroGameActor.Show();
            ScoreData.InsertHiScore(UserParams.getInstance().getScore());
            tempSharedString = GetText.getString("tweetlostendlessmessage1") + " " + UserParams.getInstance().getScore().getScore() + GetText.getString("tweetwinmessage2");

            showRateApp = GameLogic.NeedToShowRateAppButton();
        }

        TextButton mainmenu = new TextButton(GetText.getString("mainmenu"), Assets.uiButtonStyle);
        if (showRateApp)
        {
           // Only the listener changes, so the button still reads "mainmenu" when it opens the
           // rate-app prompt.
           mainmenu.addListener(ConstantListeners.GoToRateApp);
        }
        else
            {
                mainmenu.addListener(ConstantListeners.GoToMainMenu);
            }


        MathMyTool.SetPositionInCenter(GoldCounter.getInstance(), Size.CameraWidth, Size.CameraHeight * 0.4f);

        // A final copy is needed because the anonymous listener below captures it.
        final String sharedString = tempSharedString;
        TextButton shareButton = new TextButton(GetText.getString("tweet"), Assets.uiButtonStyle);
        EventListener shareResultListener = new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                dungeondark.getInstance().eResolver.Share(sharedString);
                return super.touchDown(event, x, y, pointer, button);
            }
        };
        shareButton.addListener(shareResultListener);

        TextButtonPanel.getInstance().AddButtons(mainmenu, shareButton);
        TextButtonPanel.getInstance().Show();


    }

    @Override
    public void OnExit() {
    }



}
