/*
 * Shows a failed event check. It rebuilds the encounter layout with the die resting below the
 * check counter, where a failed roll ends up, and adds an endlessly scaling failed-check marker.
 * Tapping that marker is the only transition here and moves on to CheckFailed. Execute still lets
 * the shared event handler process its events on every frame.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.actors.diceactor.DiceActorD20;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.CheckCounter;
import cyleren.and.dungeondark.actors.hero.HpCounterVertical;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.BigMessage;

public class iCheckEventAfterRoll implements IState {

    private static final iCheckEventAfterRoll ourInstance = new iCheckEventAfterRoll();

    public static iCheckEventAfterRoll getInstance() {
        return ourInstance;
    }

    private iCheckEventAfterRoll() {
    }


    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    public void OnEnter() {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();

        GameActors.EncounterActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.EncounterActor, Size.CameraWidth, Size.CameraHeight);
        GameActors.EncounterActor.setY(Size.CameraHeight - GameActors.EncounterActor.getHeight() * 1.2f);

        GameActors.heroBattleActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.heroBattleActor, Size.CameraWidth, Size.CameraHeight);
        GameActors.heroBattleActor.setY(1);

        twod.stage.addActor(GameActors.DiceActorBasic);
        // The same spot as the failed-check correction in iCheckEvent: the die column, and 1.1 die
        // heights below the counter's Y. This makes the die appear where the roll left it.
        Vector2 dicePosition = new Vector2(DiceActorD20.positionX0, CheckCounter.getInstance().getY() - GameActors.DiceActorBasic.getHeight() * 1.1f);
        GameActors.DiceActorBasic.setPosition(dicePosition.x, dicePosition.y);


        Vector2 defenceCounterPosition = iBattle.getInstance().GetDefenceCounterPosition();
        CheckCounter.getInstance().setPosition(defenceCounterPosition.x, defenceCounterPosition.y);
        CheckCounter.getInstance().Show(UserParams.getInstance().getCurrentEncounter());
        twod.stage.addActor(CheckCounter.getInstance());

        twod.stage.addActor(GameActors.SkillFailedCheck);
        GameActors.SkillFailedCheck.setPosition(DiceActorD20.positionX0, DiceActorD20.positionY0);
        // The marker keeps scaling for as long as it is on the stage, which draws the eye to it as
        // the way forward.
        ConstantActions.ActorForeverScale(GameActors.SkillFailedCheck);
        // The marker is a shared actor that may keep listeners from earlier entries. Clearing them
        // first stops handlers from stacking up, which would make one tap fire the transition
        // several times.
        GameActors.SkillFailedCheck.clearListeners();
        GameActors.SkillFailedCheck.addListener(FailCheckListener);

        BigMessage.getInstance().Show(GetText.getString("checkencounter"));

        HpCounterVertical.ShowWithHeroBattleActor();

        GameActors.CardsGoOutFromScreenAndReturn();
        GameActors.ShowObjectsOnResolveEventOrMonster();
    }


    public void OnExit() {
    }

    private static float moveDuration = 1.0f;

    /**
     * Attached to the failed-check marker in OnEnter. It returns false through the InputListener
     * default, so only the touch-down is handled.
     */
    private EventListener FailCheckListener = new InputListener() {

        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            twod.AddActionMoveToNext(State.CheckFailed);
            return super.touchDown(event, x, y, pointer, button);
        }
    };

}
