package cyleren.and.dungeondark.gamestate;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.gamestate.states.*;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.tools.save.GameStateLoader;
import cyleren.and.dungeondark.tutorial.TutorialObserver;

/**
 * Holds the current game state. SetState is the raw switch; MoveNext also records the previous
 * and current State and saves, then checks the hero and the achievements and lets the tutorial
 * react.
 */
public class StateManager {
    private static final StateManager ourInstance = new StateManager();
    private IState currentState;

    public static StateManager getInstance() {
        return ourInstance;
    }

    private StateManager() {
    }

    public void SetState(IState state) {
        IState previous = currentState;
        currentState = state;
        if (previous != null) previous.OnExit();
        state.OnEnter();
    }

    public void MoveNext(State next) {
        UserParams.getInstance().setPreviousEnumState();
        UserParams.getInstance().setCurEnumState(next);
        GameActors.UpdateNextStage();
        // Saved before OnEnter, which continue runs again on the loaded params (a reward is
        // given once).
        GameStateLoader.getInstance().SaveGame();
        // As LoadGame does: reused actors come back touchable; a state that needs input off
        // turns it off itself.
        twod.SetStageEnabled(Touchable.enabled);
        twod.SetHUDStageEnabled(Touchable.enabled);
        SetState(getIState(next));
        // A state that moves on from its own OnEnter has already done the steps below.
        if (UserParams.getInstance().getCurEnumState() != next) return;
        GameLogic.RegisterGameLogicListeners();
        TutorialObserver.getInstance().OnNotify();
    }

    /**
     * Called every frame by the game screen.
     */
    public void Execute(double time) {
        if (currentState != null) currentState.Execute(time);
    }

    public IState getIState(State state) {
        switch (state) {
            case ChooseHero: return iChooseHero.getInstance();
            case ChooseGameMode: return iChooseGameMode.getInstance();
            case Intro: return iIntro.getInstance();
            case NextEncoutner: return iNextEncounterDungeonMap.getInstance();
            case MonsterEncounter: return iMonsterEncounter.getInstance();
            case EventEncoutner: return iEventEncounter.getInstance();
            case ItemEncounter: return iItemEncounter.getInstance();
            case LadderEncounter: return iLadderEncounter.getInstance();
            case Battle: return iBattle.getInstance();
            case BattleAfterRoll: return iBattleAfterRoll.getInstance();
            case WinBattle: return iWinBattleReward.getInstance();
            case RunAway: return iRunAway.getInstance();
            case CheckEvent: return iCheckEvent.getInstance();
            case CheckEventAfterRoll: return iCheckEventAfterRoll.getInstance();
            case CheckEventHeavySteelShield: return iCheckEventHeavySteelShield.getInstance();
            case CheckSucceed: return iCheckSucceed.getInstance();
            case CheckFailed: return iCheckFailed.getInstance();
            case PuzzleRoom: return iPuzzleRoom.getInstance();
            case RemoveExtraItem: return iRemoveExtraItem.getInstance();
            case StealItem: return iStealItem.getInstance();
            case SellItem: return iSellItem.getInstance();
            case UpgradeItem: return iUpgradeItem.getInstance();
            case UpgradeItemNextDungeonLevel: return iUpgradeItemNextDungeonLevel.getInstance();
            case UnstoppableOgrePayment: return iUnstoppableOgrePayment.getInstance();
            case GoblinGuide: return iGoblinGuide.getInstance();
            case RogueScout: return iRogueScout.getInstance();
            case WandOfMagicMissiles: return iWandOfMagicMissiles.getInstance();
            case Chornosphere2: return iChronesphere2.getInstance();
            case RemoveDarkness: return iRemoveDarkness.getInstance();
            case RollBrightness: return iRollBrightness.getInstance();
            case EndTurn: return iEndTurn.getInstance();
            case NextDungeon: return iNextDungeon.getInstance();
            case NextDungeonLevel: return iNextDungeonLevel.getInstance();
            case Win: return iWin.getInstance();
            case Lose: return iGameLost.getInstance();
            case RateApp: return iRateApp.getInstance();
        }
        return null;
    }
}
