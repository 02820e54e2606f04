/*
 * Singleton shield counter that shows the current monster defence from GameLogic in red over a
 * shield icon, with a hardened-senses sprite above it while that darkness effect is active. The
 * constructor already adds the icon and label, so the instance shows something before any show
 * call. Both show methods clear, add the group to the shared stage, rebuild children, set size and
 * a centered origin, and refresh the label. BrockShield swaps everything for two shield halves
 * that fly apart and remove themselves.
 */
package cyleren.and.dungeondark.actors.hero;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.ui.TooltipGameElements;
import cyleren.and.dungeondark.ui.Tooltipable;

public class DefenceCounter extends Group implements Tooltipable{
    public static final float counterWidth = 1.8f;
    public static final float iconSize = 0.9f;
    private static DefenceCounter instance;
    public static float ResourceIconSize = 1.2f*Size.ppX;
    private final String iconPath = "shield1";

    /**
     * Placed one icon height above the shield and added only in ShowDefenceCounter while the
     * darkness hardened senses effect holds.
     */
    private SimpleActor hardenedsenses = new SimpleActor();
    private SimpleActor leftHalf;
    private SimpleActor rightHalf;

    private SimpleActor icon ;

    private Label mLabel;
    private Table basetable;

    private DefenceCounter(){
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
        hardenedsenses.setSize(iconSize,iconSize);
        hardenedsenses.setRegion(Assets.atEffects.findRegion("hardenedsenses"));
        hardenedsenses.setPosition(0,iconSize);
        mLabel = new Label("", Assets.lStyleDefenceCounter);
        mLabel.setColor(Color.RED);
        basetable  = new Table();
        basetable.setTransform(true);
        basetable.add(mLabel);


        addActor(icon);
        addActor(basetable);
        icon.setPosition(0,0);
        // The size is set before UpdateLabel because the label centering reads the group's width
        // and height.
        setSize(iconSize,iconSize);

        // Reads the monster defence during construction, so GameLogic must be able to report it by
        // the first getInstance call.
        UpdateLabel();
    }

    public static DefenceCounter getInstance()
    {
        if (instance == null)
        {
            instance = new DefenceCounter();
        }

        return instance;
    }
    

    public void UpdateLabel()
    {
        // The defence is read fresh on each call, and the label keeps the old number until this
        // runs again.
        String labelText = ""+GameLogic.GetCurrentMonsterDefence();
        mLabel.setText(labelText);
        mLabel.act(0);
        basetable.setScale(Size.uiScaleX,Size.uiScaleY);
        basetable.pack();
        float px = (getWidth()-basetable.getWidth()*basetable.getScaleX())*0.5f;
        // Same centering as the shield counter: a 0.9-high group and a 0.4-high table at scale 1
        // give py = (0.9 - 0.36) / 2 = 0.27.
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
        // clear also drops this group's listeners, which is why the tooltip listener is added
        // again at the end.
        clear();
        setScale(1f,1f);
        // scene2d first detaches an actor from any previous parent, so repeated calls do not add
        // the counter to the stage twice.
        twod.stage.addActor(this);
        if(GameLogic.HaveDarknessEffect(skilltype.darknesshardenedsenses))
        {
            addActor(hardenedsenses);
        }
        addActor(icon);
        addActor(basetable);
        icon.setPosition(0,0);
        setSize(iconSize,iconSize);
        // The origin is set after the size so that scaling pivots around the middle of the icon.
        setOrigin(Align.center);
        UpdateLabel();
        addListener(ConstantListeners.ShowTooltipOnTooltipableElement);
    }

    /**
     * Same rebuild as ShowDefenceCounter but without the hardened-senses sprite or the tooltip
     * listener; because clear removed listeners, the counter has no tooltip after this until
     * ShowDefenceCounter runs.
     */
    public void Show()
    {
        clear();
        twod.stage.addActor(this);
        addActor(icon);
        addActor(basetable);
        icon.setPosition(0,0);
        setSize(iconSize,iconSize);
        setOrigin(Align.center);
        UpdateLabel();
    }

    public void BrockShield()
    {
        // The halves are reset first, so a repeated break starts from the offset, unrotated
        // positions and not from where the last animation left them.
        ShowHalvesInNormalPosition();
        float duration = 0.5f;
        // Over 0.5 seconds each half moves one unit outward while turning half a turn, the two in
        // opposite directions, and then removes itself.
        leftHalf.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(-1, 0, duration), Actions.rotateBy(180, duration)),Actions.removeActor()));
        rightHalf.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(1, 0, duration), Actions.rotateBy(-180, duration)),Actions.removeActor()));
    }

    private void ShowHalvesInNormalPosition()
    {
        // Hides the icon and the label; they return only through one of the show methods.
        clear();
        leftHalf.setRotation(0);
        rightHalf.setRotation(0);
        leftHalf.toFront();
        rightHalf.toFront();
        addActor(leftHalf);
        addActor(rightHalf);
        float xMulti = 0.2f;
        leftHalf.setPosition(-iconSize*xMulti, 0);
        rightHalf.setPosition(iconSize*xMulti, 0);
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
}
