/*
 * Displays an icon next to a padded label showing an integer read by reflection from a public int
 * field of some object, optionally as value/maximum, with a tooltip. Callers set the object, field
 * name, icon region and icon size, plus the maximum and tooltip text if wanted, then call Update,
 * which refreshes the text and lays out the children. The label does not refresh by itself when
 * the field changes; Update must be called again.
 */
package cyleren.and.dungeondark.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

public class CounterActor extends Group implements Tooltipable {

    /**
     * Read reflectively together with fieldName; both must be set before Update.
     */
    private Object object;

    private Label.LabelStyle labelStyle;

    private String tooltipString;

    private TextureRegion iconRegion;

    private int maxnumber = 0;//0 means only the value is shown, without a maximum
    private float iconSize;


    private Table table;
    private SimpleActor icon;
    private Label label;
    private String fieldName;

    public CounterActor () {
        setLabel(new Label("", Assets.lStyleUImessageSmall));
        setIcon(new SimpleActor());

        table = new Table();
        table.pad(Size.Width*0.03f);
        table.setTransform(true);
        table.add(getLabel());
        table.setBackground(Assets.smallNinepath);
   }

    private int resourceValue(){
        int result=0;
            try {
                 // getField finds only public fields, inherited ones included; a missing or
                 // inaccessible field is printed and the count shows 0.
                 result = getObject().getClass().getField(getFieldName()).getInt(getObject());
             } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        return result;
     }


    private void SetLabelString(){
        String res;
        // Example: value 3 with maxnumber 10 gives 3/10; with maxnumber 0 it gives 3.
        if (maxnumber==0) res=""+resourceValue();
        else
        res =  resourceValue() + "/" + maxnumber;
        label.setText(res);
    }

    public void Update(){
        SetLabelString();

       setIconRegion(iconRegion);
       icon.setSize(iconSize, iconSize);
       // Adding a child already in this group does not duplicate it, so repeated Update calls keep
       // two children.
       addActor(table);
       addActor(icon);

       setHeight(getIconSize());
       // The group is two icons wide and one high; e.g. icon 40 gives 80 by 40, with the table
       // starting at x = 44.
       setWidth(getIconSize() * 2f);

       label.act(0f);

       // The table is scaled by uiScaleX; pack still sizes it from its content, the scale
       // affecting only how it is drawn.
       table.setScale(Size.uiScaleX);

       table.pack();

       icon.setPosition(0, 0);
       table.setPosition(getIconSize()*1.1f, 0.05f);

       // addListener skips a listener already registered, so repeated updates leave one tooltip
       // listener.
       addListener(ConstantListeners.ShowTooltipOnTooltipableElement);

    }

    @Override
    public void ShowTooltip() {
        TooltipGameElements.getInstance().Show(tooltipString, this);
    }

    @Override
    public void RestoreTooltip() {
        ConstantListeners.RestoreTooltip(this);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getMaxnumber() {
        return maxnumber;
    }

    public void setMaxnumber(int maxnumber) {
        this.maxnumber = maxnumber;
    }


    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public SimpleActor getIcon() {
        return icon;
    }

    public void setIcon(SimpleActor icon) {
        this.icon = icon;
    }

    public TextureRegion getIconRegion() {
        return iconRegion;
    }

    /**
     * Also pushes the region to the icon actor, which the constructor creates before any setter
     * can run.
     */
    public void setIconRegion(TextureRegion r) {
        this.iconRegion = r;
        icon.setRegion(r);
    }


    public float getIconSize() {
        return iconSize;
    }

    public void setIconSize(float s) {
        this.iconSize = s;
    }

    public Label.LabelStyle getLabelStyle() {
        return labelStyle;
    }

    public void setLabelStyle(Label.LabelStyle labelStyle) {
        this.labelStyle = labelStyle;
    }

    public String getTooltipString() {
        return tooltipString;
    }

    public void setTooltipString(String tooltipString) {
        this.tooltipString = tooltipString;
    }
}
