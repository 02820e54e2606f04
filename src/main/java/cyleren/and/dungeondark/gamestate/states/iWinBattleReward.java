/*
 * Builds the screen after a won battle. The monster's gold reward is computed once, shown in the
 * message label, added to the hero's gold and animated as coins at the gold counter. OnEnter also
 * kills the monster in the user model and offers a single button that leads to end-of-turn. It
 * shows the gold-effect and reward groups and highlights the effect icon for each of the three
 * listed darkness or passive effects that is active. Execute only processes queued events each
 * frame.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.actors.animations.GoldCoins;
import cyleren.and.dungeondark.actors.hero.GoldCounter;
import cyleren.and.dungeondark.actors.herobattleactor.GoldEffectGroup;
import cyleren.and.dungeondark.actors.herobattleactor.RewardGroup;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tools.audio.AudioObserver;
import cyleren.and.dungeondark.ui.MessageLabel;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class iWinBattleReward implements IState {

    /**
     * Single eagerly created instance, reused on every entry into this state.
     */
    private static final iWinBattleReward ourInstance = new iWinBattleReward();

    public static iWinBattleReward getInstance() {
        return ourInstance;
    }

    private iWinBattleReward() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();
        // Computed once and used for both the text and the gold added, so the shown amount always
        // equals the amount granted; a reward of 15 reads "<win text> - 15 <coins>".
        int gold = GameLogic.GetGoldRewardForMonster();
        String message = GetText.getString("winbattleandreward") + " - " + gold + " " + GetText.getString("coins");

        MessageLabel.getInstance().Show(message);

        //GOLD COUNTER
        twod.stage.addActor(GoldCounter.getInstance());
        // Positioned before the coins, because the coin position on the next line derives from the
        // counter's position and size.
        MathMyTool.SetPositionInCenter(GoldCounter.getInstance(), Size.CameraWidth, Size.CameraHeight);

        //ANIMACJE
        GoldCoins.getInstance().setPosition(GoldCounter.getInstance().getX() + GoldCounter.getInstance().getWidth() * 0.1f, GoldCounter.getInstance().getY() + GoldCounter.getInstance().getHeight() * 0.6f);
        // The coins sit 10% across and 60% up the counter; they are added after the counter so
        // they draw above it.
        twod.stage.addActor(GoldCoins.getInstance());
        GoldCoins.getInstance().CoinAnimation();

        //BUTTON
        TextButton btn1 = new TextButton(GetText.getString("explore"), Assets.uiButtonStyle);
        btn1.addListener(ConstantListeners.GoToEndturn);

        // Monster removed from the user model before the gold is credited.
        GameLogicModifyUP.KillMonster();

        //user takes over the reward gold
        GameLogicModifyUP.CorrectHeroGold(UserParams.getInstance().getHero().getGold() + gold);
        // Refreshes the counter after the gold was corrected.
        GoldCounter.getInstance().ActionScaleAndUpdate();

        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();

        GoldEffectGroup.getInstance().ShowOnBattleRewardScreen();
        RewardGroup.getInstance().ShowOnBattleRewardState();

        // The three checks are independent, so several effects can highlight the gold effect group
        // in the same visit.
        if(GameLogic.HaveDarknessEffect(skilltype.darknessgoldthief)){
            ConstantActions.BlameEffectActor(skilltype.darknessgoldthief,GoldEffectGroup.getInstance());
        }

        if(GameLogic.HaveDarknessEffect(skilltype.darknessfairy)){
            ConstantActions.BlameEffectActor(skilltype.darknessfairy,GoldEffectGroup.getInstance());
        }

        if(GameLogic.HavePassiveEffect(skilltype.daggeroftheblackcloak2)){
            ConstantActions.BlameEffectActor(skilltype.daggeroftheblackcloak2,GoldEffectGroup.getInstance());
        }

        // Coin sound played once, after the whole screen is built.
        AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play, AudioObserver.AudioTypeEvent.SFX_COIN);

    }

    @Override
    public void OnExit() {
    }

}//iWinBattleReward
