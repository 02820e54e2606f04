/*
 * Runs the battle turn in which the hero attacks. OnEnter rebuilds the encounter screen, places
 * the main d20 and the defence counter, and registers two game-event listeners. Touching the die
 * starts a roll animation, and when the animation ends it raises a RollDiceCollision event. The
 * collision listener compares the roll's final result with the monster's defence when the die
 * overlaps the shield. It then either wounds or defeats the monster and queues the next state, or
 * bounces the die off and raises EndBattleStateListener, which re-enables input and moves to
 * BattleAfterRoll once every d20 on the stage has stopped.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.diceactor.DiceActor;
import cyleren.and.dungeondark.actors.diceactor.DiceActorD20;
import cyleren.and.dungeondark.actors.diceactor.SmallDiceActorD20;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.DefenceCounter;
import cyleren.and.dungeondark.actors.hero.HpCounterVertical;
import cyleren.and.dungeondark.actors.monster.MonsterSkillGroup;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.events.EventType;
import cyleren.and.dungeondark.events.GameEvent;
import cyleren.and.dungeondark.events.GameEventListener;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tools.audio.AudioObserver;
import cyleren.and.dungeondark.ui.BigMessage;
import cyleren.and.dungeondark.ui.DiceResultMessage;

public class iBattle implements IState {

    /**
     * Created eagerly, and the private constructor keeps it the only instance, so the listener
     * fields below are the same objects on every OnEnter.
     */
    private static final iBattle ourInstance = new iBattle();
    private EventListener EndBattleCoreListener = new EventListener() {
        @Override
        public boolean handle(Event event) {
            if (AllDiceIsRolled()) {
                twod.AddActionMoveToNext(State.BattleAfterRoll);
                return true;
            } else {
                return false;
            }
        }
    };
    private EventListener nextEncounter = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            StateManager.getInstance().MoveNext(State.NextEncoutner);
            return true;
        }
    };
    /**
     * Receives the event raised when the main die's roll animation ends, with that die as the game
     * object. The roll is resolved only when the die's bounds overlap the defence counter's
     * bounds; with no overlap this listener changes nothing.
     */
    private GameEventListener RollDiceCollisionListener = new GameEventListener() {
        @Override
        public void handleEvent(GameEvent e) {
            DiceActorD20 diceActorD20 = (DiceActorD20) e.getGameObject();
            Rectangle shieldRect = MathMyTool.GetRectangleForGroup(DefenceCounter.getInstance());
            Rectangle diceRect = MathMyTool.GetRectangleForGroup(diceActorD20);

            // The final result is computed and stored in UserParams before the overlap test, so
            // DiceResultMessage here and in BattleAfterRoll reads the stored value back.
            int finalResult = GameLogic.BattleRollFinalResult();
            GameLogicModifyUP.SetFinalRollDiceResult(finalResult);
            float DelayBeforeChangeState = 1;


            // Tests the overlap of two axis-aligned rectangles; the third rectangle only receives
            // the intersection area, which is not read.
            boolean collided = Intersector.intersectRectangles(shieldRect, diceRect, new Rectangle());
            if (collided) {
                // A hit needs the result to reach the defence. With defence 12, a final result of
                // 12 or 14 hits, while 11 is deflected.
                if (finalResult >= GameLogic.GetCurrentMonsterDefence()) {

                    //попадание по монстру
                    AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play, AudioObserver.AudioTypeEvent.SFX_WOUNDMONSTER_);
                    DefenceCounter.getInstance().BrockShield();
                    DiceResultMessage.getInstance().Show(UserParams.getInstance().getFinalRollDiceResult());
                    // A defeated monster leads after 0.7 seconds to CheckEvent when its encounter
                    // has an after-combat check, and otherwise to WinBattle, with GoblinGuide
                    // queued before it when UseGoblinGuideAbility returns true.
                    if (GameLogic.MonsterIsDefeated()) {
                        if (GameLogic.MonsterHaveCheckEventAfterCombat(UserParams.getInstance().getCurrentEncounter())) {
                            twod.AddActionMoveToNext(State.CheckEvent, 0.7f);
                        } else {
                            if (GameLogic.UseGoblinGuideAbility()) {
                                twod.AddActionMoveToNext(State.GoblinGuide, 0.7f);
                            }
                            twod.AddActionMoveToNext(State.WinBattle, 0.7f);
                        }

                    } else {
                        // A surviving monster takes one wound, and after one second the state
                        // re-enters Battle, whose OnEnter prepares the main die to roll again.
                        GameLogic.WoundMonster(1);
                        twod.AddActionMoveToNext(State.Battle, DelayBeforeChangeState);
                    }


                } else {
                    //промах по монстру
                    AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play, AudioObserver.AudioTypeEvent.SFX_SHIELD);
                    diceActorD20.DeflectFromShield();
                    DefenceCounter.getInstance().Show();
                    DiceResultMessage.getInstance().Show(UserParams.getInstance().getFinalRollDiceResult());
                    // A miss does not change state here; raising this event hands the decision to
                    // EndBattleStateListener.
                    DefaultGameEventHandler.getInstance().handleEvent(new GameEvent(EventType.EndBattleStateListener));
                }

            }
        }
    };
    /**
     * Restores the touch input that RollDiceListener switched off for the roll, and resets the
     * summoned dice. The move to BattleAfterRoll happens only if no d20 on the stage is still
     * rolling.
     */
    private GameEventListener EndBattleStateListener = new GameEventListener() {
        @Override
        public void handleEvent(GameEvent e) {
            twod.SetStageEnabled(Touchable.enabled);
            GameActors.ResetSummonedDices();
            if (AllDiceIsRolled()) {
                twod.AddActionMoveToNext(State.BattleAfterRoll);
            }

        }
    };

    private iBattle() {
    }

    public static iBattle getInstance() {
        return ourInstance;
    }

    @Override
    public void Execute(double time) {
        // Calls DefaultGameEventHandler.processEvents once per frame; this state has no other
        // per-frame work.
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        // Empties the shared calculation list so dice from the previous roll are not counted
        // again.
        GameActors.DiceActorToCalculate.clear();

        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();
        GameActors.EncounterActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.EncounterActor, Size.CameraWidth, Size.CameraHeight);
        // Leaves a gap of 0.2 of the card's height above its top. With camera height 16 and card
        // height 5, y = 10 and the top edge is at 15.
        GameActors.EncounterActor.setY(Size.CameraHeight - GameActors.EncounterActor.getHeight() * 1.2f);
        GameActors.heroBattleActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.heroBattleActor, Size.CameraWidth, Size.CameraHeight);
        GameActors.heroBattleActor.setY(1f);
        twod.stage.addActor(GameActors.DiceActorBasic);
        GameActors.DiceActorBasic.PrepareToRoll();

        GameActors.AddTouchListener(GameActors.DiceActorBasic, RollDiceListener());

        Vector2 defenceCounterPosition = GetDefenceCounterPosition();
        DefenceCounter.getInstance().setPosition(defenceCounterPosition.x, defenceCounterPosition.y);
        DefenceCounter.getInstance().ShowDefenceCounter();
        twod.stage.addActor(DefenceCounter.getInstance());
        BigMessage.getInstance().Show(GetText.getString("battle"));

        // Both listeners must be registered before the first roll ends, because the roll animation
        // raises RollDiceCollision and the miss path raises EndBattleStateListener.
        DefaultGameEventHandler.getInstance().registerListener(RollDiceCollisionListener, EventType.RollDiceCollision);
        DefaultGameEventHandler.getInstance().registerListener(EndBattleStateListener, EventType.EndBattleStateListener);
        HpCounterVertical.ShowWithHeroBattleActor();
        GameActors.CardsGoOutFromScreenAndReturn();

        GameActors.ShowObjectsOnResolveEventOrMonster();
        MonsterSkillGroup.getInstance().ShowOnCurrentEncounter();
        // A wound owed at battle start is applied one second after entry. The flag is cleared
        // inside the action, so the wound plays only once even though Battle is re-entered after
        // each hit.
        if (UserParams.getInstance().isHeroReceiveWoundOnStartBattle()) {
            twod.stage.addAction(Actions.sequence(Actions.delay(1f),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            if (GameLogic.HaveMonsterEffect(skilltype.bruteforceOrcMarauder)) {
                                MonsterSkillGroup.getInstance().ScaleMonsterSkillActorByType(skilltype.bruteforceOrcMarauder);
                            }
                            UserParams.getInstance().setHeroReceiveWoundOnStartBattle(false);
                            GameActors.WoundActor.SwipeOnActor(GameActors.heroBattleActor);
                            // UpdateResource sets the hero's hp one lower and shows it on the
                            // counter.
                            HpCounterVertical.getInstance().UpdateResource(UserParams.getInstance().getHero().getHp() - 1);
                            return true;
                        }
                    }

            ));

        }
        GameActors.DiceActorToCalculate.remove(GameActors.DiceActorBasic);
        GameActors.DiceActorToCalculate.remove(GameActors.DiceActorBasic2);
        GameActors.ResetSummonedDices();
    }

    @Override
    public void OnExit() {

    }

    /**
     * Places the counter 1.08 units left of the camera's right edge and 0.4 units above the die's
     * final roll position; a camera width of 9 gives x = 7.92. BattleAfterRoll reuses this
     * position.
     */
    public Vector2 GetDefenceCounterPosition() {
        Vector2 position = new Vector2();
        position.x = Size.CameraWidth - 1.08f;
        position.y = GameActors.DiceActorBasic.getFinRollPosition().y + 0.4f;
        return position;

    }


    /**
     * Builds a new touch listener on each call. It puts the touched d20 in the calculation list,
     * adds the claymore die and any activated summoned dice, animates the roll, and raises
     * RollDiceCollision when the animation ends.
     */
    public EventListener RollDiceListener() {

        return new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                final float DiceAnimationTime = 0.4f;
                final DiceActorD20 diceActorD20 = (DiceActorD20) event.getListenerActor();
                // A die that is not ready still consumes the touch but starts nothing, so taps
                // made during a roll are ignored.
                if (!diceActorD20.ReadyToRoll()) {
                    return true;
                }

                GameActors.DiceActorToCalculate.clear();
                GameActors.DiceActorToCalculate.add(diceActorD20);
                // Stage input stays off until EndBattleStateListener turns it back on after a
                // miss; a hit leaves through a state change instead.
                twod.SetStageEnabled(Touchable.disabled);

                if (GameLogic.HaveInstantEffect(skilltype.claymore1) || GameLogic.HavePassiveEffect(skilltype.claymore2)) {
                    GameActors.DiceActorToCalculate.add(GameActors.DiceActorClaymore);
                    GameActors.DiceActorClaymore.VirtualRoll();

                }

                for (SmallDiceActorD20 smallDiceActorD20 : GameActors.SummonedDiceActors) {
                    // The user object of each summoned die must be a Boolean flag; only the dice
                    // flagged true join the calculation.
                    boolean activated = (boolean) smallDiceActorD20.getUserObject();
                    if (activated) {
                        GameActors.DiceActorToCalculate.add(smallDiceActorD20);
                    }
                }


                final GameEvent ev = new GameEvent(EventType.RollDiceCollision);
                ev.setGameObject(diceActorD20);
                diceActorD20.setTouchable(Touchable.disabled);
                diceActorD20.clearActions();
                Vector2 rollPosition = new Vector2(DiceActorD20.positionX0, DiceActorD20.positionY1);


                if (GameLogic.HaveInstantEffect(skilltype.claymore1) || GameLogic.HavePassiveEffect(skilltype.claymore2)) {
                    GameActors.DiceActorClaymore.PrepareToRoll();
                    GameActors.DiceActorClaymore.setPositionRelative(diceActorD20);
                    // The claymore die spins once and travels to 4.4 units above the spot it took
                    // relative to the main die, within the same 0.4 seconds.
                    Vector2 newpositionRelative = new Vector2(GameActors.DiceActorClaymore.getX(), GameActors.DiceActorClaymore.getY() + 4.4f);
                    GameActors.DiceActorClaymore.StartRoll();
                    GameActors.DiceActorClaymore.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(360, DiceAnimationTime), Actions.moveTo(newpositionRelative.x, newpositionRelative.y, DiceAnimationTime)),
                            new Action() {
                                @Override
                                public boolean act(float delta) {
                                    GameActors.DiceActorClaymore.FinishRoll();
                                    // Removing the instant claymore effect ties it to this one
                                    // roll, while the passive effect stays and brings the die back
                                    // on later rolls.
                                    GameLogicModifyUP.RemoveInstantEffect(skilltype.claymore1);
                                    return true;
                                }

                            }));
                }
                diceActorD20.VirtualRoll();
                diceActorD20.StartRoll();
                diceActorD20.toFront();
                // Runs one full turn and the move in parallel for 0.4 seconds. The final action
                // runs only after both finish; it raises the collision event and then marks the
                // roll finished.
                diceActorD20.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(360, DiceAnimationTime), Actions.moveTo(rollPosition.x, rollPosition.y, DiceAnimationTime)),
                        new Action() {
                            @Override
                            public boolean act(float delta) {
                                DefaultGameEventHandler.getInstance().handleEvent(ev);
                                diceActorD20.FinishRoll();
                                return true;
                            }

                        }));

                // InputListener's default touchDown returns false, so after starting a roll this
                // listener does not claim the touch and receives no touchUp for it.
                return super.touchDown(event, x, y, pointer, button);
            }


        };
    }

    /**
     * Checks only the direct children of the stage root. It returns false at the first d20 not in
     * the stopped state, and true when every d20 there has stopped or none is present.
     */
    private boolean AllDiceIsRolled() {
        for (Actor actor : twod.stage.getRoot().getChildren()) {
            if (actor instanceof DiceActorD20) {
                if (((DiceActorD20) actor).getState() != DiceActor.dieState.stopped) {
                    return false;
                }
            }
        }

        return true;

    }
}
