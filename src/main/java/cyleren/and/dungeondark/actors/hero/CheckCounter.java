/*
 * Shows a singleton counter for an encounter card's event check: an ability icon chosen by the
 * check attribute's name, a red label with the check number, and a fog sprite when the darkness
 * fog effect is active. Show must receive a card before Update or ShowTooltip runs, since both
 * read the stored encounter. Show rebuilds the children and then calls Update to set the icon
 * region and the label and to place the label table.
 */
package cyleren.and.dungeondark.actors.hero;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.model.Attribute;
import cyleren.and.dungeondark.model.Card;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.ui.TooltipGameElements;
import cyleren.and.dungeondark.ui.Tooltipable;

public class CheckCounter extends Group implements Tooltipable{
    public static final float counterWidth = 1f;
    public static final float iconSize = 0.5f;
    /**
     * Created lazily and shared by every caller; the private constructor leaves getInstance as the
     * only way to get it.
     */
    private static CheckCounter instance;

    public static float ResourceIconSize = 1.2f*Size.ppX;

    private Card encounter;
    /**
     * Sized like the icon but placed half a unit up, and added only in Show while the darkness fog
     * effect holds.
     */
    private SimpleActor fog = new SimpleActor();
    private SimpleActor icon = new SimpleActor();

    private Label mLabel;
    private Table basetable;

    private CheckCounter(){
        icon.setSize(iconSize,iconSize);
        fog.setSize(iconSize,iconSize);
        fog.setRegion(Assets.atEffects.findRegion("fog"));
        fog.setPosition(0,0.5f);
        mLabel = new Label("", Assets.lStyleDefenceCounter);
        mLabel.setColor(Color.RED);
        basetable  = new Table();
        basetable.setTransform(true);
        basetable.add(mLabel);
    }

    public static CheckCounter getInstance()
    {
        if (instance == null)
        {
            instance = new CheckCounter();
        }

        return instance;
    }


    public void Update()
    {
        // The region name is the attribute's toString, so each check attribute needs a region of
        // that exact name in the abilities atlas; libGDX findRegion returns null when none
        // matches.
        icon.setRegion(Assets.atAbilities.findRegion(encounter.getEventCheck().toString()));

        String labelText = ""+encounter.getEventCheckNumber();
        mLabel.setText(labelText);
        mLabel.act(0);

        // The table is scaled by the UI scale and packed so its size fits the new text, then
        // pinned half a unit right of the group origin.
        basetable.setScale(Size.uiScaleX,Size.uiScaleY);
        basetable.pack();
        float px = 0.5f;
        float py = 0;
        basetable.setPosition(px,py);
        // Children draw in order, so moving the table to the front keeps the number above the icon
        // and fog.
        basetable.toFront();

    }


    public void draw (Batch batch, float parentAlpha)
    {
        super.draw (batch, parentAlpha);
    }
    public void Show(Card c)
    {
        encounter = c;
        // In scene2d, Group.clear also drops this group's listeners and actions, which is why the
        // tooltip listener is added again at the end.
        clear();

        if(GameLogic.HaveDarknessEffect(skilltype.darknessfog))
        {
            // Added before the icon so it is drawn beneath the icon and the label.
            addActor(fog);
        }
        addActor(icon);
        addActor(basetable);
        icon.setPosition(0,0);
        setSize(iconSize,iconSize);
        Update();
        addListener(ConstantListeners.ShowTooltipOnTooltipableElement);
    }

    @Override
    public void ShowTooltip()
    {
        // The card given to Show, which is the service card during the heavy shield check.
        Attribute atr =  encounter.getEventCheck();
        // The key is the attribute's name with counter_des appended, so each check attribute needs
        // its own text entry.
        String descriptionString = GetText.getString(atr.toString()+"counter_des");
        TooltipGameElements.getInstance().Show(descriptionString,this);
    }

    @Override
    public void RestoreTooltip()
    {
        ConstantListeners.RestoreTooltip(this);
    }


}
