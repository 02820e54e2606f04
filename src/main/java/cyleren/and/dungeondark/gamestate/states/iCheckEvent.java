/*
 * Runs the event-check step of an encounter: it lays out the encounter card, the hero and a d20,
 * waits for a tap on the die, then rolls it together with any item bonus dice that match the
 * checked attribute and animates the result. OnEnter builds the scene, attaches RollDiceListener
 * to the die and registers RollDiceCollisionCheckEventListener. At the end of the dice animation
 * RollDiceListener sends a RollDiceCollisionCheckEvent carrying the total, and that listener then
 * picks CheckSucceed or CheckEventAfterRoll. Execute calls the shared event handler's
 * processEvents on every frame. The state is one shared instance, and its roll listener is public
 * because the heavy steel shield check reuses it.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.diceactor.DiceActorD20;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.hero.CheckCounter;
import cyleren.and.dungeondark.actors.hero.HpCounterVertical;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.events.EventType;
import cyleren.and.dungeondark.events.GameEvent;
import cyleren.and.dungeondark.events.GameEventListener;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.Attribute;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.BigMessage;
import cyleren.and.dungeondark.ui.DiceResultMessage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class iCheckEvent implements IState {

    /**
     * Eager singleton; with the private constructor below this stays the only instance, so fields
     * such as RollDiceListener are shared by every caller of getInstance.
     */
    private static final iCheckEvent ourInstance = new iCheckEvent();

    public static iCheckEvent getInstance() {
        return ourInstance;
    }

    private iCheckEvent() {
    }


    public void Execute(double time) {
        // Called on every frame while this state is active, giving the shared event handler the
        // chance to process its events, including the roll event sent at the end of the dice
        // animation.
        DefaultGameEventHandler.getInstance().processEvents();
    }

    public void OnEnter() {
        // Empties the list of dice whose results are summed, so bonus dice from an earlier check
        // cannot carry over into this one.
        GameActors.DiceActorToCalculate.clear();
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        // Stages are cleared before any actor is added, so the layout below is rebuilt from
        // scratch on each entry.
        twod.ClearStages();

        GameActors.EncounterActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.EncounterActor, Size.CameraWidth, Size.CameraHeight);
        // Centred horizontally, with the card's bottom edge at CameraHeight minus 1.2 card
        // heights, which leaves a gap of 0.2 card heights above its top.
        GameActors.EncounterActor.setY(Size.CameraHeight - GameActors.EncounterActor.getHeight() * 1.2f);

        GameActors.heroBattleActor.Show();
        MathMyTool.SetPositionInCenter(GameActors.heroBattleActor, Size.CameraWidth, Size.CameraHeight);
        GameActors.heroBattleActor.setY(1);

        twod.stage.addActor(GameActors.DiceActorBasic);
        GameActors.DiceActorBasic.PrepareToRoll();
        // RollDiceListener ignores any tap while the die reports it is not ready, so the die is
        // prepared first.
        GameActors.AddTouchListener(GameActors.DiceActorBasic, RollDiceListener);

        // The check counter takes the battle screen's defence-counter spot; the die's target
        // positions in RollDiceListener are computed from this counter's Y, so it must be placed
        // before any roll.
        Vector2 defenceCounterPosition = iBattle.getInstance().GetDefenceCounterPosition();
        CheckCounter.getInstance().setPosition(defenceCounterPosition.x, defenceCounterPosition.y);
        CheckCounter.getInstance().Show(UserParams.getInstance().getCurrentEncounter());
        twod.stage.addActor(CheckCounter.getInstance());

        BigMessage.getInstance().Show(GetText.getString("checkencounter"));
        // The roll animation ends by sending RollDiceCollisionCheckEvent, and this listener turns
        // that event into the next state.
        DefaultGameEventHandler.getInstance().registerListener(RollDiceCollisionCheckEventListener, EventType.RollDiceCollisionCheckEvent);

        HpCounterVertical.ShowWithHeroBattleActor();

        GameActors.CardsGoOutFromScreenAndReturn();
        GameActors.ShowObjectsOnResolveEventOrMonster();
    }

    public void OnExit() {
    }


    /**
     * Public so the heavy steel shield state can attach the same roll logic to its die; the
     * current state enum decides which card is checked and which sum rule is used.
     */
    public EventListener RollDiceListener = new InputListener() {

        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            Card currentEventEncounter = UserParams.getInstance().getCurrentEncounter();
            // during the heavy steel shield check the service card is checked instead of the encounter
            if (UserParams.getInstance().getCurEnumState() == State.CheckEventHeavySteelShield) {
                currentEventEncounter = GameActors.ServiceCardActor.getCard();
            }
          // Durations in seconds: the main spin, then the shorter slide that moves the die to its
          // final side of the counter.
          final  float DiceAnimationTime = 0.5f;
          final  float DiceCorrectionTime = 0.3f;
            DiceActorD20 diceactor = (DiceActorD20) event.getListenerActor();
            // A tap on a die that is not ready is accepted but does nothing.
            if (!diceactor.ReadyToRoll()) return true;

            GameActors.DiceActorToCalculate.clear();
            // Touch is disabled and leftover actions are dropped before rolling, so further taps
            // and old animations cannot interfere with this roll.
            diceactor.setTouchable(Touchable.disabled);
            diceactor.clearActions();
            diceactor.VirtualRoll();
            // The rolled die is always the first entry; bonus dice are appended only when their
            // item effect is active and the check uses their attribute.
            GameActors.DiceActorToCalculate.add(diceactor);


            // Each item die is used only for its own attribute: gloves for dex, belt for str, book
            // for inta.
            if (GameLogic.HaveInstantEffect(skilltype.glovesofdexterity1) && currentEventEncounter.getEventCheck() == Attribute.dex) {
                GameActors.DiceActorToCalculate.add(GameActors.DiceActorGlovesOfDexterity);
                GameActors.DiceActorGlovesOfDexterity.VirtualRoll();
            }
            if (GameLogic.HaveInstantEffect(skilltype.beltofthegiantstrength1) && currentEventEncounter.getEventCheck() == Attribute.str) {
                GameActors.DiceActorToCalculate.add(GameActors.DiceActorBeltOfTheGiantStrength);
                GameActors.DiceActorBeltOfTheGiantStrength.VirtualRoll();
            }
            if (GameLogic.HaveInstantEffect(skilltype.bookofintellect1) && currentEventEncounter.getEventCheck() == Attribute.inta) {
                GameActors.DiceActorToCalculate.add(GameActors.DiceActorBookOfIntellect);
                GameActors.DiceActorBookOfIntellect.VirtualRoll();
            }


            // The raw die value decides only where the die first lands; checkResult, the total
            // that decides success, is taken after the bonus dice above have been virtually
            // rolled.
            int diceResult = diceactor.GetCurrentResult();
            int checkResult = UserParams.getInstance().getCurEnumState() == State.CheckEventHeavySteelShield ? GameLogic.GetSumToCheckEventHeavyShield(diceactor) : GameLogic.GetSumToCheckEvent(diceactor);

            // Stored so that the result message at the end of the animation shows this total.
            GameLogicModifyUP.SetFinalRollDiceResult(checkResult);
            Vector2 newposition;
            // First landing spot follows the bare die: at or above the card's check number it
            // lands above the counter, otherwise below it.
            if (diceResult >= currentEventEncounter.getEventCheckNumber()) {
                newposition = new Vector2(DiceActorD20.positionX0, CheckCounter.getInstance().getY() + CheckCounter.getInstance().getHeight() * 1.1f);
            } else {
                newposition = new Vector2(DiceActorD20.positionX0, CheckCounter.getInstance().getY() - diceactor.getHeight() * 1.3f);
            }
            // The second spot follows the real outcome with bonuses. If the die alone falls short
            // but CheckEventSucceed is true, the die first lands below the counter and then slides
            // above it. When the side does not change, the correction still lifts the die by 0.2
            // of a height: from 1.1 to 1.3 counter heights above, or from 1.3 to 1.1 die heights
            // below.
            final boolean checkEventSucced = GameLogic.CheckEventSucceed(checkResult, currentEventEncounter);
            Vector2 newPositionAfterCorrection;
            if (checkEventSucced)
                newPositionAfterCorrection = new Vector2(DiceActorD20.positionX0, CheckCounter.getInstance().getY() + CheckCounter.getInstance().getHeight() * 1.3f);
            else
                newPositionAfterCorrection = new Vector2(DiceActorD20.positionX0, CheckCounter.getInstance().getY() - diceactor.getHeight() * 1.1f);


            // The effect is removed only in the completion action below, so this second test still
            // sees the same effects as the first and animates exactly the dice that were added to
            // the sum.
            if (GameLogic.HaveInstantEffect(skilltype.glovesofdexterity1) && currentEventEncounter.getEventCheck() == Attribute.dex) {
                GameActors.DiceActorGlovesOfDexterity.PrepareToRoll();
                GameActors.DiceActorGlovesOfDexterity.setPositionRelative(diceactor);
                // The bonus die starts beside the main die and rises 4.4 units while spinning
                // once.
                Vector2 newpositionrelative = new Vector2(GameActors.DiceActorGlovesOfDexterity.getX(), GameActors.DiceActorGlovesOfDexterity.getY() + 4.4f);

                GameActors.DiceActorGlovesOfDexterity.StartRoll();
                GameActors.DiceActorGlovesOfDexterity.addAction(sequence(
                        parallel(rotateBy(360f, DiceAnimationTime), moveTo(newpositionrelative.x, newpositionrelative.y, DiceAnimationTime)),
                        new Action() {
                            public boolean act(float delta) {
                                GameActors.DiceActorGlovesOfDexterity.FinishRoll();
                                // The item effect is used up only after its die's animation has
                                // finished.
                                GameLogicModifyUP.RemoveInstantEffect(skilltype.glovesofdexterity1);
                                return true;
                            }
                        }));
            }

            // Same flow as the gloves, for the belt on str checks.
            if (GameLogic.HaveInstantEffect(skilltype.beltofthegiantstrength1) && currentEventEncounter.getEventCheck() == Attribute.str) {
                GameActors.DiceActorBeltOfTheGiantStrength.PrepareToRoll();
                GameActors.DiceActorBeltOfTheGiantStrength.setPositionRelative(diceactor);
                Vector2 newpositionrelative = new Vector2(GameActors.DiceActorBeltOfTheGiantStrength.getX(), GameActors.DiceActorBeltOfTheGiantStrength.getY() + 4.4f);

                GameActors.DiceActorBeltOfTheGiantStrength.StartRoll();
                GameActors.DiceActorBeltOfTheGiantStrength.addAction(sequence(
                        parallel(rotateBy(360f, DiceAnimationTime), moveTo(newpositionrelative.x, newpositionrelative.y, DiceAnimationTime)),
                        new Action() {
                            public boolean act(float delta) {
                                GameActors.DiceActorBeltOfTheGiantStrength.FinishRoll();
                                GameLogicModifyUP.RemoveInstantEffect(skilltype.beltofthegiantstrength1);
                                return true;
                            }
                        }));
            }

            // Same flow as the gloves, for the book on inta checks.
            if (GameLogic.HaveInstantEffect(skilltype.bookofintellect1) && currentEventEncounter.getEventCheck() == Attribute.inta) {
                GameActors.DiceActorBookOfIntellect.PrepareToRoll();
                GameActors.DiceActorBookOfIntellect.setPositionRelative(diceactor);
                Vector2 newpositionrelative = new Vector2(GameActors.DiceActorBookOfIntellect.getX(), GameActors.DiceActorBookOfIntellect.getY() + 4.4f);

                GameActors.DiceActorBookOfIntellect.StartRoll();
                GameActors.DiceActorBookOfIntellect.addAction(sequence(
                        parallel(rotateBy(360f, DiceAnimationTime), moveTo(newpositionrelative.x, newpositionrelative.y, DiceAnimationTime)),
                        new Action() {
                            public boolean act(float delta) {
                                GameActors.DiceActorBookOfIntellect.FinishRoll();
                                GameLogicModifyUP.RemoveInstantEffect(skilltype.bookofintellect1);
                                return true;
                            }
                        }));
            }
            // The total travels with the event, so its listener can judge success without
            // recomputing the sum.
            final GameEvent rolldiceEvent = new GameEvent(EventType.RollDiceCollisionCheckEvent);
            rolldiceEvent.setGameObject(checkResult);
            diceactor.StartRoll();
            // Main die: it spins while shrinking to 0.8 and moving to the first spot, finishes the
            // roll, then grows back and slides to the corrected spot. Only after that is the total
            // shown and the event sent, so the next state is chosen only once the whole animation
            // has played.
            diceactor.addAction(sequence(
                    parallel(rotateBy(360f, DiceAnimationTime), scaleTo(0.8f, 0.8f, DiceAnimationTime), moveTo(newposition.x, newposition.y, DiceAnimationTime)),
                    new Action() {
                        public boolean act(float delta) {
                            diceactor.FinishRoll();
                            return true;
                        }
                    },
                    parallel(scaleTo(1f, 1f, DiceCorrectionTime), moveTo(newPositionAfterCorrection.x, newPositionAfterCorrection.y, DiceCorrectionTime)),
                    new Action() {
                        public boolean act(float delta) {
                                DiceResultMessage.getInstance().Show(UserParams.getInstance().getFinalRollDiceResult());
                                DefaultGameEventHandler.getInstance().handleEvent(rolldiceEvent);
                                   return true;
                                }
                            }));

            // InputListener's default touchDown returns false, so after a real roll this listener
            // gets no touchUp or drag events for this press.
            return super.touchDown(event, x, y, pointer, button);
        }

    };


    /**
     * Compares the carried total with the current encounter's check. It moves to CheckSucceed on
     * success, otherwise to CheckEventAfterRoll, where the failure is shown.
     */
    private GameEventListener RollDiceCollisionCheckEventListener = new GameEventListener() {
        @Override
        public void handleEvent(GameEvent e) {


            // The event object is the boxed int set in RollDiceListener, so the cast back to int
            // holds for events sent from there.
            int resultOfDices = (int)e.getGameObject();
            if (GameLogic.CheckEventSucceed(resultOfDices, UserParams.getInstance().getCurrentEncounter())) {
                twod.AddActionMoveToNext(State.CheckSucceed);
            } else
                twod.AddActionMoveToNext(State.CheckEventAfterRoll);
        }
    };
}
