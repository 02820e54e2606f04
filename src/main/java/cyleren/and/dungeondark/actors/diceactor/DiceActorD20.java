/*
 * Draws the main die and moves it through its roll. PrepareToRoll or PrepareToRollOnPosition2 put
 * it in the ready state at a start position with a looping scale action. StartRoll plays the roll
 * sound and switches to rolling, and FinishRoll stops it along with any SmallDiceActorD20
 * children. Because draw reads the state every frame to pick the texture region and rebuild the
 * number label, the visible face follows state and result with no further calls. The result itself
 * lives in the Dice model, set through VirtualRoll or setDiceResult.
 */
package cyleren.and.dungeondark.actors.diceactor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.actors.skilleffect.ShadowDiceEffect;
import cyleren.and.dungeondark.actors.skilleffect.VisualEffect;
import cyleren.and.dungeondark.model.Dice;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.audio.AudioManager;
import cyleren.and.dungeondark.tools.audio.AudioObserver;

public class DiceActorD20 extends DiceActor {
    private static float tekcolor = 0.2f;
    private SimpleActor texture;
    public static final float DiceAnimationTime = 0.4f;
    public static final float DiceSize = 0.8f;
    /**
     * The die spans positionX0 to positionX0 + 0.8, which leaves 0.24 between it and the camera's
     * right edge.
     */
    public static float positionX0 = Size.CameraWidth-1.04f;
    public static float positionY0 = 1.5f;
    public static float positionY02 = 2.55f;
    public static float positionY1 = 5.7f;
    /**
     * Same column as the start positions, at height positionY1.
     */
    private Vector2 finRollPosition = new Vector2(positionX0, positionY1);
    private Table basetable;
    private Label numberlabel;
    private String stringnumber;
    float delta = 0.01f;
    float holdSize = 1;
    float holdMultiplicator = 0.95f;

    public boolean ReadyToRoll() {
        return (getState() == dieState.ready);
    }

    public DiceActorD20() {
        texture = new SimpleActor();
        SetActorSize();
    }

    public DiceActorD20(Dice d) {
        texture = new SimpleActor();
        setDice(d);
        SetActorSize();
    }

    public Vector2 getFinRollPosition() {
        return finRollPosition;
    }

    private void SetActorSize() {
        basetable = new Table();
        numberlabel = new Label("", Assets.lStyleBigLabel);
        numberlabel.getStyle().fontColor = Color.GRAY;
        numberlabel.setFillParent(true);
        numberlabel.setAlignment(Align.center);
        basetable.add(numberlabel);
        basetable.setTransform(true);
        texture.setSize(DiceSize, DiceSize);
        texture.setOrigin(Align.center);
        addActor(texture);
        addActor(basetable);
        setWidth(DiceSize);
        setHeight(DiceSize);
        setOrigin(DiceSize * 0.5f, DiceSize * 0.5f);
    }

    public void AddHoldListener() {
        clearListeners();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(getColor());
        if (getState() == dieState.ready) {
            basetable.setVisible(false);
            // Re-added because PrepareToRoll's clear() removes every child. Adding an existing
            // child only moves it to the top.
            addActor(texture);
            texture.setRegion(Assets.atDices.findRegion("dice"));
        }
        // A stopped die whose result is 0 or less keeps the region and label set by an earlier
        // frame.
        if ((getState() == dieState.stopped) && (GetCurrentResult() > 0)) {
            texture.setRegion(Assets.atDices.findRegion("dicebase"));
            stringnumber = "" + GetCurrentResult();
            UpdateTable();
        }
        if (getState() == dieState.rolling) {
            // show a random face each frame while rolling
            texture.setRegion(Assets.atDices.findRegion("dicebase"));
            // Shows any face from 1 to getMaxnumber(), e.g. 1..20 for a maximum of 20. This is
            // display only and the Dice result is not touched.
            int face = Assets.randomGenerator.nextInt(getDice().getMaxnumber()) + 1;
            stringnumber = "" + face;
            UpdateTable();
        }
        batch.setShader(null);
        batch.setColor(Assets.whiteColor);
        super.draw(batch, parentAlpha);
    }



    private void UpdateTable() {
        // Re-adding both children keeps the label above the texture after clear() or any
        // reordering.
        addActor(texture);
        addActor(basetable);
        basetable.setVisible(true);
        numberlabel.setText(stringnumber);
        numberlabel.act(0);
        basetable.setScale(Size.uiScaleX, Size.uiScaleY);
        basetable.pack();
        // Centres the scaled label: a die 0.8 wide and a label 0.4 wide after scaling give px =
        // 0.2. py uses 90% of the label height, so the number sits slightly above the exact
        // centre.
        float px = (getWidth() - basetable.getWidth() * basetable.getScaleX()) * 0.5f;
        float py = (getHeight() - basetable.getHeight() * 0.9f * basetable.getScaleY()) * 0.5f;
        basetable.setPosition(px, py);
    }

    public void SetStartRollPosition() {
        setState(dieState.ready);
        setPosition(positionX0, positionY0);
    }

    public void SetStartRollPosition2() {
        setState(dieState.ready);
        setPosition(positionX0, positionY02);
    }

    public void DeflectFromShield() {
        float duration = 0.3f;
        // Clears actions first so a running scale or move does not fight the deflection. The die
        // then turns upright and moves to y = 5.7 * 0.7 = 3.99 in 0.3 s.
        clearActions();
        addAction(Actions.parallel(
                Actions.rotateTo(0, duration),
                Actions.moveTo(positionX0, positionY1*0.7f, duration)
        ));
    }

    public void PrepareToRoll() {
        // clear() drops all children, actions and listeners, so effects from an earlier roll go
        // before Update adds the current ones.
        clear();
        Update();
        setTouchable(Touchable.enabled);
        setScale(1, 1);
        setState(dieState.ready);
        // Places the die at (positionX0, 1.5), setting ready again on the way.
        SetStartRollPosition();
        ConstantActions.ActorForeverScale(this);
    }

    public void FinishRoll() {
        setState(dieState.stopped);
        for (Actor a : getChildren()) {
            if (a instanceof SmallDiceActorD20) {
                ((SmallDiceActorD20) a).FinishRoll();
            }
        }
    }

    public void StartRoll() {
        AudioManager.getInstance().onNotify(AudioObserver.AudioCommand.sound_play,AudioObserver.AudioTypeEvent.SFX_ROLLDICE);
        // Stops the looping scale action started while preparing.
        clearActions();
        setState(dieState.rolling);
    }

    public void VirtualRoll() {
        getDice().VirtualRoll();
    }

    public void setDiceResult(int newresult) {
        getDice().setResult(newresult);
    }

    /**
     * Unlike PrepareToRoll, this keeps existing children, listeners and actions, and it starts at
     * height 2.55.
     */
    public void PrepareToRollOnPosition2() {
        Update();
        setTouchable(Touchable.enabled);
        setScale(1, 1);
        setState(dieState.ready);
        SetStartRollPosition2();
        ConstantActions.ActorForeverScale(this);
    }

    public int GetCurrentResult() {
        return getDice().getResult();
    }

    public void Update() {
        // Both effects can apply at once; which ones do depends on GameLogic at the time of the
        // call.
        if (GameLogic.HavePassiveEffect(skilltype.claymore2)) {
            VisualEffect.AddClaymoreVisualEffectToDice(this);
        }
        if (GameLogic.DiceHaveNegativeEffect()) {
            ShadowDiceEffect.ShadowDice(this);
        }
    }


}
