/*
 * Singleton shield counter that shows a stored number in red over a shield icon, and can swap the
 * icon for a breaking-shield animation. The number lives in this object: setCounterNumber stores
 * it, and UpdateLabel, called by ShowDefenceCounter, copies it into the label and centers the
 * label table over the group. BrockShield replaces every child with two halves that fly apart and
 * remove themselves after half a second, so ShowDefenceCounter must run again to bring the icon
 * and number back.
 */
package cyleren.and.dungeondark.actors.hero;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.ui.TooltipGameElements;
import cyleren.and.dungeondark.ui.Tooltipable;

public class CustomCounter extends Group implements Tooltipable{
    public static final float counterWidth = 1.8f;
    public static final float iconSize = 0.9f;
    private static CustomCounter instance;
    public static float ResourceIconSize = 1.2f*Size.ppX;
    private final String iconPath = "shield1";
    /**
     * Starts at 0 and changes only through setCounterNumber; the label shows the new value only
     * after UpdateLabel runs.
     */
    private int counterNumber;

    /**
     * The halves get a centered origin so their rotation spins each one about its middle.
     */
    private SimpleActor leftHalf;
    private SimpleActor rightHalf;
    private SimpleActor icon ;

    private Label mLabel;
    private Table basetable;

    private CustomCounter(){
        leftHalf = new SimpleActor();
        leftHalf.setRegion(Assets.atShield.findRegion("left"));
        leftHalf.setSize(iconSize, iconSize);
        leftHalf.setOrigin(Align.center);
        rightHalf = new SimpleActor();
        rightHalf.setRegion(Assets.atShield.findRegion("right"));
        rightHalf.setSize(iconSize, iconSize);
        rightHalf.setOrigin(Align.center);
        icon = new SimpleActor(Assets.atShield.findRegion(iconPath));
        icon.setSize(iconSize,iconSize);
        mLabel = new Label("", Assets.lStyleDefenceCounter);
        mLabel.setColor(Color.RED);
        basetable  = new Table();
        basetable.setTransform(true);
        basetable.add(mLabel);
    }
    
    public static CustomCounter getInstance()
    {
        if (instance == null)
        {
            instance = new CustomCounter();
        }

        return instance;
    }
    

    public void UpdateLabel()
    {
        String labelText = ""+getCounterNumber();
        mLabel.setText(labelText);
        mLabel.act(0);
        basetable.setScale(Size.uiScaleX,Size.uiScaleY);
        basetable.pack();
        // Horizontal centering: group width minus the scaled table width, halved; a 0.9-wide group
        // and a 0.3-wide table at scale 1 give px = 0.3. The group size must be set first, as
        // ShowDefenceCounter does before calling this.
        float px = (getWidth()-basetable.getWidth()*basetable.getScaleX())*0.5f;
        // The table height is also multiplied by iconSize here, so a 0.4-high table at scale 1
        // gives py = (0.9 - 0.36) / 2 = 0.27.
        float py = (getHeight()-basetable.getHeight()*iconSize*basetable.getScaleY())*0.5f;
        basetable.setPosition(px,py);
        basetable.toFront();
    }

    public void draw (Batch batch, float parentAlpha)
    {
        super.draw (batch, parentAlpha);
    }


    public void ShowDefenceCounter()
    {
        // clear also removes listeners, so the tooltip listener is added again at the end.
        clear();
        addActor(icon);
        addActor(basetable);
        icon.setPosition(0,0);
        setSize(iconSize,iconSize);
        UpdateLabel();
        addListener(ConstantListeners.ShowTooltipOnTooltipableElement);
    }

    public void BrockShield()
    {
        // Removes the icon, the label and the tooltip listener; only the two halves remain until
        // the next ShowDefenceCounter.
        clear();
        // Rotation is reset because the previous break leaves the halves turned half a turn.
        leftHalf.setRotation(0);
        rightHalf.setRotation(0);
        leftHalf.toFront();
        rightHalf.toFront();
        addActor(leftHalf);
        addActor(rightHalf);
        float xMulti = 0.2f;
        // The halves start a fifth of the icon size to each side of center, 0.18 units with
        // iconSize 0.9.
        leftHalf.setPosition(-iconSize*xMulti, 0);
        rightHalf.setPosition(iconSize*xMulti, 0);

        float duration = 0.5f;
        // Over 0.5 seconds each half moves one unit outward while turning half a turn, the two in
        // opposite directions, and then removes itself from the group.
        leftHalf.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(-1, 0, duration), Actions.rotateBy(180, duration)),Actions.removeActor()));
        rightHalf.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(1, 0, duration), Actions.rotateBy(-180, duration)),Actions.removeActor()));
    }
    @Override
    public void ShowTooltip()
    {
        String descriptionString = GetText.getString("shieldcounter_des");
        TooltipGameElements.getInstance().Show(descriptionString,this);
    }

    @Override
    public void RestoreTooltip()
    {
        ConstantListeners.RestoreTooltip(this);
    }

    public int getCounterNumber() {
        return counterNumber;
    }

    public void setCounterNumber(int counterNumber) {
        this.counterNumber = counterNumber;
    }
}
