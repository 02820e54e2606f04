/*
 * Draws a smaller second die with the same draw logic and state cycle as DiceActorD20, but it
 * lives directly on the stage. PrepareToRoll adds it to twod.stage, and setPositionRelative places
 * it at an offset from a given DiceActorD20. StartRoll disables touch, clears actions and shows
 * rolling faces, while FinishRoll shows the Dice result. It plays no sound, and Update adds no
 * effects.
 */
package cyleren.and.dungeondark.actors.diceactor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantActions;
import cyleren.and.dungeondark.model.Dice;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

public class SmallDiceActorD20 extends DiceActor {

    private static float tekcolor = 0.2f;
    private SimpleActor texture;
    public static final float DiceAnimationTime = 0.4f;
    public static final float DiceSize = 0.7f;
    public static float positionX = -0.2f;
    public static float positionY = -1.0f;

    /**
     * Static and mutable, so every small die shares this one offset.
     */
    public static Vector2 relativePosition = new Vector2(positionX, positionY);
    private Table basetable;
    private Label numberlabel;
    private String stringnumber;
    float delta = 0.01f;
    float holdSize = 1;
    float holdMultiplicator = 0.95f;

    public SmallDiceActorD20() {
        texture = new SimpleActor();
        SetActorSize();
    }

    public SmallDiceActorD20(Dice d) {
        texture = new SimpleActor();
        // Only the Dice constructor tints the die green; draw sets the batch to this colour before
        // it starts.
        setColor(Color.GREEN);
        setDice(d);
        SetActorSize();
    }

    private void SetActorSize() {
        basetable = new Table();
        numberlabel = new Label("", Assets.lStyleSmallUIstyle);
        // Tints this label through its actor colour rather than its style.
        numberlabel.setColor(Color.GRAY);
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
            // Re-added because PrepareToRoll's clear() removes every child.
            addActor(texture);
            texture.setRegion(Assets.atDices.findRegion("dice"));
        }
        // A result of 0 or less keeps the face from an earlier frame.
        if ((getState() == dieState.stopped) && (GetCurrentResult() > 0)) {
            texture.setRegion(Assets.atDices.findRegion("dicebase"));
            stringnumber = "" + GetCurrentResult();
            UpdateTable();
        }
        if (getState() == dieState.rolling) {
            // show a random face each frame while rolling
            texture.setRegion(Assets.atDices.findRegion("dicebase"));
            // Random display face in 1..getMaxnumber(); the Dice result is not changed.
            int face = Assets.randomGenerator.nextInt(getDice().getMaxnumber()) + 1;
            stringnumber = "" + face;
            UpdateTable();
        }
        batch.setShader(null);
        batch.setColor(Assets.whiteColor);
        super.draw(batch, parentAlpha);
    }



    private void UpdateTable() {
        addActor(texture);
        addActor(basetable);
        basetable.setVisible(true);
        numberlabel.setText(stringnumber);
        numberlabel.act(0);
        basetable.setScale(Size.uiScaleX, Size.uiScaleY);
        basetable.pack();
        // Same centring as the main die: a die 0.7 wide and a scaled label 0.35 wide give px =
        // 0.175. py uses 90% of the height, which raises the number slightly.
        float px = (getWidth() - basetable.getWidth() * basetable.getScaleX()) * 0.5f;
        float py = (getHeight() - basetable.getHeight() * 0.9f * basetable.getScaleY()) * 0.5f;
        basetable.setPosition(px, py);
    }


    public void PrepareToRoll() {
        clear();
        Update();
        setTouchable(Touchable.enabled);
        setScale(1, 1);
        setState(dieState.ready);
        // The die is added to the stage rather than to the main die, so the offset alone becomes
        // its stage position, (-0.2, -1.0). setPositionRelative applies it as an offset instead.
        setPosition(relativePosition.x,relativePosition.y);
        twod.stage.addActor(this);
        toFront();
        ConstantActions.ActorForeverScale(this);
    }

    public void FinishRoll() {
        setState(dieState.stopped);
    }

    public void StartRoll() {
        // Blocks taps during the roll; PrepareToRoll turns touch back on.
        setTouchable(Touchable.disabled);
        clearActions();
        setState(dieState.rolling);
    }

    public void VirtualRoll() {
        getDice().VirtualRoll();
    }

    public void setDiceResult(int newresult) {
        getDice().setResult(newresult);
    }


    public int GetCurrentResult() {
        return getDice().getResult();
    }

    public void Update() {
    }

    public void setPositionRelative(DiceActorD20 diceactor){
        // Example: a main die at (9, 1.5) puts this one at (8.8, 0.5).
        setPosition(diceactor.getX()+relativePosition.x,diceactor.getY()+relativePosition.y);

    }

}
