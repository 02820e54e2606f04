/*
 * Singleton gold display: a gold icon beside the hero's gold, read from UserParams, in a brown
 * label on a nine-patch background, with a localized tooltip. As a resource counter it sends
 * changes through GameLogicModifyUP and then refreshes the label, and it reads the current value
 * from the hero each time. The label changes only when Update runs, either directly, through
 * UpdateResource or Show, or at the end of ActionScaleAndUpdate.
 */
package cyleren.and.dungeondark.actors.hero;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.ui.TooltipGameElements;
import cyleren.and.dungeondark.ui.Tooltipable;

public class GoldCounter extends Group implements Tooltipable,iResourceCounter{
    public static final float counterWidth = 1.4f;
    public static final float iconSize = 0.7f;
    private static GoldCounter instance;

    public static final float scaleAndUpdateDuration = 0.5f;

    public static float ResourceIconSize = 1.2f*Size.ppX;
    public static Vector2 positionUpButtonPanel = new Vector2(Size.CameraWidth*0.37f,Size.CameraHeight*0.13f);

    private final String iconPath = "gold";

    private SimpleActor icon;

    private Label mLabel;
    private Table labelTable;

    public static GoldCounter getInstance()
    {
        if (instance == null)
        {
            instance = new GoldCounter();
            instance.SetCoins();
        }

        return instance;
    }

    private GoldCounter(){
        icon = new SimpleActor(Assets.atTools.findRegion(iconPath));
        icon.setSize(iconSize,iconSize);
        mLabel = new Label("", Assets.lStyleBigLabel);
        labelTable = new Table();
        labelTable.setTransform(true);
        labelTable.add(mLabel);
        labelTable.setBackground(Assets.middleNinepath);
        // Runs before the group is assembled so the label already holds the current gold, which
        // needs the hero to exist in UserParams.
        Update();

        addActor(labelTable);
        addActor(icon);
        icon.setPosition(0,0);
        // The label table sits just right of the icon, at 1.2 icon sizes (0.84 units), and
        // slightly raised.
        labelTable.setPosition(iconSize*1.2f,0.05f);
        setHeight(iconSize);
        setWidth(counterWidth);
        // Added once here; this class never calls clear, so the listener stays through later
        // shows.
        addListener(ConstantListeners.ShowTooltipOnTooltipableElement);
    }




    private void SetCoins()
    {



    }


    public void Update()
    {

        String labelText = ""+UserParams.getInstance().getHero().getGold();
        mLabel.setText(labelText);
        mLabel.setColor(Color.BROWN);
        mLabel.act(0);
        // The single-argument setScale applies the horizontal UI scale to both axes.
        labelTable.setScale(Size.uiScaleX);
        labelTable.pack();


    }


    public void draw (Batch batch, float parentAlpha)
    {
        super.draw (batch, parentAlpha);
    }

    @Override
    public void ShowTooltip()
    {
        String descriptionString = GetText.getString("goldcounter_des");
        TooltipGameElements.getInstance().Show(descriptionString,this);
    }

    @Override
    public void RestoreTooltip()
    {
        ConstantListeners.RestoreTooltip(this);
    }

    @Override
    public void UpdateResource(int value)
    {
        // The value goes to GameLogicModifyUP unchanged, and the label is then redrawn from the
        // hero's updated gold.
        GameLogicModifyUP.CorrectHeroGold(value);
        Update();
    }

    @Override
    public int GetCurrentResourceValue()
    {
        return UserParams.getInstance().getHero().getGold();
    }

    @Override
    public int GetMaxValue()
    {
        // A fixed cap reported to resource-counter callers; this class itself does not limit gold
        // to it.
        return 1000;
    }


    public void Show()
    {
        // The scale reset undoes the growth left by ActionScaleAndUpdate.
        setScale(1f,1f);

        Update();
        twod.stage.addActor(this);
    }

    public void ActionScaleAndUpdate()
    {

        // Snaps to scale 1, grows to 1.3 over half a second, then runs a one-shot action that
        // refreshes the label; returning true ends that action after one call. The group stays at
        // 1.3 until Show resets it.
        addAction(Actions.sequence(Actions.scaleTo(1f,1f),
                Actions.scaleTo(1.3f,1.3f,scaleAndUpdateDuration),
                new Action() {
                @Override
                public boolean act(float delta) {
                    GoldCounter.getInstance().Update();
                    return true;
                }
            }));
    }

}
