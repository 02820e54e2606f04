/*
 * Runs the darkness roll of an encounter. OnEnter shows the bonus die and the lamp, then
 * CalculateParameters fixes the die result, the darkness count and the chosen darkness cards
 * before the player touches anything. Touching the die only plays that result back: it spins the
 * die, flies the chosen cards to their slots and shrinks and moves the lamp. After 1.2 seconds it
 * reveals the Explore button and stores the darkness count. Explore applies the effects of
 * chosenDarkness and moves to the next encounter, so the shared static list must stay untouched
 * between the roll and that button.
 */
package cyleren.and.dungeondark.gamestate.states;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.ScreenManager;
import cyleren.and.dungeondark.ScreenManager.eScreen;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.Position;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.actors.special.LampActor;
import cyleren.and.dungeondark.events.DefaultGameEventHandler;
import cyleren.and.dungeondark.gamestate.IState;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.Deck;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.tutorial.TutorialObserver;
import cyleren.and.dungeondark.ui.BigMessage;
import cyleren.and.dungeondark.ui.TextButtonPanel;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class iRollBrightness implements IState {
    private static final iRollBrightness ourInstance = new iRollBrightness();
    /**
     * SetChosenDarkness fills this with distinct card actors. It is public and static so the
     * Explore handler and other code read the same list, and it is cleared at the start of every
     * roll so earlier picks never carry over.
     */
    public static ArrayList<CardActor> chosenDarkness = new ArrayList<CardActor>() ;
    int darknessNumber;
    float  diceMove;
    int nextDiceResult;
    /**
     * The lamp starts at this scale on entry; ViewLampAfterDarkness shrinks it to 1 when the
     * darkness count is nonzero.
     */
    float lampScale = 1.8f;

    public static iRollBrightness getInstance() {
        return ourInstance;
    }

    private iRollBrightness() {
    }

    @Override
    public void Execute(double time) {
        DefaultGameEventHandler.getInstance().processEvents();
    }

    @Override
    public void OnEnter() {
        ScreenManager.getInstance().show(eScreen.ENCOUNTER);
        twod.ClearStages();

        BigMessage.getInstance().Show(GetText.getString("darkness"));
        GameActors.ConnectGameActors();
        // Centers the die in a frame 40% of the camera height tall, so it sits lower than the
        // lamp, which is centered on the full camera.
        MathMyTool.SetPositionInCenter(GameActors.DiceActorBonus,Size.CameraWidth, Size.CameraHeight*0.4f);
        GameActors.DiceActorBonus.PrepareToRoll();
        GameActors.DiceActorBonus.addListener(RollBrightnessListener);

        LampActor.getInstance().setScale(lampScale);
        MathMyTool.SetPositionInCenter(LampActor.getInstance(), Size.CameraWidth,Size.CameraHeight);
        twod.stage.addActor(LampActor.getInstance());
        twod.stage.addActor(GameActors.DiceActorBonus);
        TutorialObserver.getInstance().SetBonusDiceResultInRollBrightness();

        TextButton btn1 = new TextButton(GetText.getString("explore"), Assets.uiButtonStyle);
        btn1.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameLogicModifyUP.AddDarknessEffects(chosenDarkness);
                StateManager.getInstance().MoveNext(State.NextEncoutner);
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        TextButtonPanel.getInstance().AddButtons(btn1);
        TextButtonPanel.getInstance().Show();
        // The panel is built now but stays hidden until the roll listener's delayed action, so
        // Explore cannot be pressed before the darkness is rolled and stored.
        TextButtonPanel.getInstance().setVisible(false);


        // Must run after PrepareToRoll, because it rolls the die virtually and reads the result
        // back.
        CalculateParameters();

    }


    /**
     * For example, if the virtual roll gives a result that GameLogic maps to 2, darknessNumber is
     * 2 and two distinct darkness cards are picked. The visible roll later only animates this
     * outcome.
     */
    private void CalculateParameters() {
        GameActors.DiceActorBonus.VirtualRoll();
        nextDiceResult = GameActors.DiceActorBonus.GetCurrentResult();
        darknessNumber = GameLogic.GetDarknessNumberFromDiceResult(nextDiceResult);
        diceMove = darknessNumber + 1;
        SetChosenDarkness();
    }


    /**
     * Picks darknessNumber distinct cards by drawing a random index again until it lands on a card
     * not yet in the list. This needs at least that many distinct cards among the first
     * DarknessDictionary.size() entries of DarknessCardActors, or the inner loop keeps drawing.
     */
    private void SetChosenDarkness() {

        chosenDarkness.clear();
        CardActor d = null;
        int random;
        for (int i = 0; i < darknessNumber; i++) {
            do {
                random = Assets.randomGenerator.nextInt(Deck.DarknessDictionary.size());
                d = GameActors.DarknessCardActors.get(random);
            } while (chosenDarkness.contains(d));
            chosenDarkness.add(d);

        }
        TutorialObserver.getInstance().SetChosenDarkness();
    }

    /**
     * All timing here is based on moveduration: the cards start moving once the die stops, and the
     * panel appears after two durations.
     */
    private EventListener RollBrightnessListener = new InputListener() {
        float moveduration = 0.6f;
        ArrayList<SimpleActor> list = new ArrayList<SimpleActor>();

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Once the die reports it is not ready, touches are ignored, so the animation and card
            // placement run only for the first touch after PrepareToRoll.
            if (!GameActors.DiceActorBonus.ReadyToRoll())
                return true;
            GameActors.DiceActorBonus.StartRoll();

            GameActors.DiceActorBonus.addAction(sequence(
                    parallel(moveBy(0f, 6f, moveduration), rotateBy(360f, moveduration)),
                    new Action() {
                        @Override
                        public boolean act(float delta) {
                            // Runs as the last step of the sequence, after the 0.6-second lift and
                            // full turn.
                            GameActors.DiceActorBonus.FinishRoll();
                            return true;
                        }
                    })
            );

            //move the chosen darkness cards into their positions
            for (int i = 0; i < chosenDarkness.size(); i++) {
                CardActor darkness = chosenDarkness.get(i);
                darkness.clearListeners();
                darkness.addListener(ConstantListeners.ScaleCardActorListener);
                darkness.setScale(CardActor.ScaleSmall);
                // Card i goes to slot i of goblinTrapPositions, so there must be at least as many
                // slots as chosen cards.
                Vector2 p = Position.goblinTrapPositions.get(i);
                // Every card starts from the same point and waits out the die animation before
                // moving to its slot over another 0.6 seconds.
                darkness.setPosition(-4f,  6f);
                twod.stage.addActor(darkness);
                darkness.addAction(
                        sequence(delay(moveduration), moveTo(p.x,p.y,moveduration))
                );
            }
            //show textButtonPanel
            twod.stage.addAction(
                    sequence(delay(moveduration*2f),
                                new Action() {
                                    @Override
                                    public boolean act(float delta) {
                                        TextButtonPanel.getInstance().setVisible(true);
                                        // The darkness count reaches UserParams only when the
                                        // panel appears, 1.2 seconds after the touch.
                                        UserParams.getInstance().setDarkness(darknessNumber);
                                        return true;
                                    }
                                })

            );

            //View lamp effects of Darkness
            ViewLampAfterDarkness();

            return super.touchDown(event, x, y, pointer, button);
        }
    };


    /**
     * Moves the lamp to reflect the darkness. At 0 it stays centered at scale 1.8. At 1 it targets
     * slot 1 and at 3 slot 3, both adjusted by CorrectActorPositionOriginCenter for the new scale
     * of 1. At 2 it is centered horizontally at 20% of the camera height, using the lamp width
     * times the new scale.
     */
    private void ViewLampAfterDarkness() {
        TutorialObserver.getInstance().OnNotify();
        //Lamp modyfication
        if (darknessNumber != 0) {
            float newLampScale = 1f;
            Vector2 newposition = new Vector2();
            if (darknessNumber == 1) {
                newposition.set(Position.goblinTrapPositions.get(1));
                MathMyTool.CorrectActorPositionOriginCenter(LampActor.getInstance(), newLampScale, newposition);
            }

            if (darknessNumber == 2)
                newposition.set(
                            Size.CameraWidth * 0.5f - LampActor.getInstance().getWidth() * newLampScale * 0.5f,
                            Size.CameraHeight * 0.2f
                );

            if (darknessNumber == 3) {
                newposition.set( Position.goblinTrapPositions.get(3) );
                MathMyTool.CorrectActorPositionOriginCenter(LampActor.getInstance(),newLampScale,newposition);
            }

            // After a 0.5-second pause the lamp scales and moves together over another 0.5
            // seconds, ending one second after the touch.
            float duration = 0.5f;
            LampActor.getInstance().addAction(sequence(
                                                        delay(duration),
                                                        parallel(   scaleTo(newLampScale, newLampScale, duration),
                                                                    moveTo(newposition.x, newposition.y, duration)
                                                        )
                    )
            );
        }
    }

    @Override
    public void OnExit() {
    }
}
