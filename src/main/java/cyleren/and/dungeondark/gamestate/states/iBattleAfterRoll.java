/*
 * Shows the battle scene after a roll, with the main die on screen but stripped of its listeners,
 * the stored roll result displayed, and the wound skill actor placed at the die's start position.
 * Touching that actor calls WoundHero. WoundHero either moves to an ogre payment state or removes
 * hit points, plays one swipe per wound and returns to Battle.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.actors.diceactor.DiceActorD20;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.DarknessEffectGroup;
import cyleren.and.dungeondark.actors.hero.DefenceCounter;
import cyleren.and.dungeondark.actors.hero.HpCounterVertical;
import cyleren.and.dungeondark.actors.monster.MonsterSkillGroup;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.mesh.SwipeActor;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tools.audio.AudioObserver;
import cyleren.and.dungeondark.ui.BigMessage;
import cyleren.and.dungeondark.ui.DiceResultMessage;

public class iBattleAfterRoll implements IState {

    private static final iBattleAfterRoll ourInstance = new iBattleAfterRoll();
    private InputListener ReceiveWoundListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Disabling the touched actor before anything else means a second tap made before the
            // state changes cannot wound the hero twice.
            event.getListenerActor().setTouchable(Touchable.disabled);
            WoundHero();
            return true;

        }

    };

    private iBattleAfterRoll() {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    public static iBattleAfterRoll getInstance() {
        return ourInstance;
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();

    }

    @Override
    public void OnEnter() {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();
        GameActors.EncounterActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.EncounterActor, Size.CameraWidth, Size.CameraHeight);
        GameActors.EncounterActor.setY(Size.CameraHeight - GameActors.EncounterActor.getHeight() * 1.2f);
        GameActors.heroBattleActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.heroBattleActor, Size.CameraWidth, Size.CameraHeight);
        GameActors.heroBattleActor.setY(1f);
        twod.stage.addActor(GameActors.DiceActorBasic);
        // Clearing the die's listeners leaves it visible but unable to start another roll in this
        // state.
        GameActors.DiceActorBasic.clearListeners();
        // Reuses Battle's position so the counter does not shift between the two states.
        Vector2 defenceCounterPosition = iBattle.getInstance().GetDefenceCounterPosition();
        DefenceCounter.getInstance().setPosition(defenceCounterPosition.x, defenceCounterPosition.y);
        DefenceCounter.getInstance().ShowDefenceCounter();
        twod.stage.addActor(DefenceCounter.getInstance());
        BigMessage.getInstance().Show(GetText.getString("battle"));

        GameActors.SkillWound.setPosition(DiceActorD20.positionX0, DiceActorD20.positionY0);
        twod.stage.addActor(GameActors.SkillWound);

        // Clearing first leaves ReceiveWoundListener as the wound actor's only listener, and touch
        // is re-enabled because the previous tap disabled it.
        GameActors.SkillWound.clearListeners();
        GameActors.SkillWound.setTouchable(Touchable.enabled);
        GameActors.SkillWound.addListener(ReceiveWoundListener);

        HpCounterVertical.ShowWithHeroBattleActor();
        GameActors.CardsGoOutFromScreenAndReturn();

        GameActors.ShowObjectsOnResolveEventOrMonster();
        // Shows the result that Battle's collision listener stored in UserParams.
        DiceResultMessage.getInstance().ShowWithoutScale(UserParams.getInstance().getFinalRollDiceResult());
        MonsterSkillGroup.getInstance().ShowOnCurrentEncounter();

    }

    @Override
    public void OnExit() {

    }

    /**
     * When the unstoppable-ogre effect is active and the hero has items ready, the payment state
     * replaces the wound after 0.5 seconds. Otherwise HP drops by GetWoundNumberAfterFailedRoll;
     * for example, 2 wounds take HP from 5 to 3 and play swipe actors 0 and 1.
     */
    private void WoundHero() {
        if (GameLogic.HaveMonsterEffect(skilltype.unstoppableOgre) && GameLogic.HeroHaveItemsReady()) {
            twod.AddActionMoveToNext(State.UnstoppableOgrePayment, 0.5f);
        } else {
            AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play, AudioObserver.AudioTypeEvent.SFX_WOUND);

            int woundnumber = GameLogic.GetWoundNumberAfterFailedRoll();
            UserParams.getInstance().getHero().setHp(UserParams.getInstance().getHero().getHp() - woundnumber);

            HpCounterVertical.getInstance().Update();
            // woundActorList must hold at least woundnumber actors; each swipe is started with its
            // own index i.
            for (int i = 0; i < woundnumber; i++) {
                SwipeActor swipe = GameActors.woundActorList.get(i);
                swipe.SwipeOnActor(GameActors.heroBattleActor, i);
            }
            if (GameLogic.HaveDarknessEffect(skilltype.darknessbloodthirsty)) {
                ConstantActions.BlameEffectActor(skilltype.darknessbloodthirsty, DarknessEffectGroup.getInstance());
            }
            twod.AddActionMoveToNext(State.Battle);
        }

    }


}
