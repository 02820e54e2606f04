/*
 * Hit-point counter laid out vertically, with the heart centred above the "hp/max" label table,
 * plus a static helper that places it beside the hero battle actor. Values come from and go to the
 * hero held by UserParams, and Update repacks the table after each change.
 */
package cyleren.and.dungeondark.actors.hero;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.ui.TooltipGameElements;
import cyleren.and.dungeondark.ui.Tooltipable;

public class HpCounterVertical extends Group implements Tooltipable, iResourceCounter {
    private static HpCounterVertical instance;
    public static float ResourceIconSize = 1.2F * Size.ppX;
    public final static float counterWidth = 1.4F;
    private final String hpCounterPath = "heart";
    public static final float iconSize = 0.7F;
    private SimpleActor icon;
    private Label mLabel;
    private Table labelTable;

    private HpCounterVertical() {
        icon = new SimpleActor(Assets.atTools.findRegion(hpCounterPath));
        icon.setSize(iconSize, iconSize);
        // This placeholder text is replaced by the Update call a few lines below.
        mLabel = new Label("8/8", Assets.lStyleBigLabel);
        mLabel.setColor(Color.RED);
        labelTable = new Table();
        labelTable.setTransform(true);
        labelTable.add(mLabel);
        labelTable.setBackground(Assets.middleNinepath);
        Update();
        addActor(labelTable);
        addActor(icon);
        labelTable.setPosition(0f, 0F);
        // Centres the icon over the scaled table and lifts it by its own size; e.g. a table 2 wide
        // at scale 1 gives x = (2 - 0.7) * 0.5 = 0.65.
        icon.setPosition((labelTable.getWidth()*labelTable.getScaleX() - iconSize)*0.5F, iconSize);
        // The group size is fixed from the first pack; later Update calls do not change it.
        setHeight(labelTable.getHeight()*labelTable.getScaleY() + iconSize);
        setWidth(labelTable.getWidth() * labelTable.getScaleX());

        this.addListener(ConstantListeners.ShowTooltipOnTooltipableElement);
    }

    public static HpCounterVertical getInstance() {
        if (instance == null) {
            instance = new HpCounterVertical();
        }
        return instance;
    }

    public void Update() {
        String labelText = UserParams.getInstance().getHero().getHp() + "/" + UserParams.getInstance().getHero().getMaxhp();
        mLabel.setText(labelText);
        // act(0) lets the label take the new text before pack measures the table.
        mLabel.act(0);
        labelTable.setScale(Size.uiScaleX);
        labelTable.pack();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void ShowTooltip() {
        String descriptionString = GetText.getString("hpcounter_des");
        TooltipGameElements.getInstance().Show(descriptionString, this);
    }

    @Override
    public void RestoreTooltip() {
        ConstantListeners.RestoreTooltip(this);
    }
    /**
     * Needs GameActors.heroBattleActor to exist. x is half the space left of the hero, (heroX -
     * width) * 0.5, and y aligns the counter's top with 95% of the hero's height. E.g. a hero at
     * (4, 1) that is 3 high, with a 1 by 1.5 counter, gives x 1.5 and y 1 + 2.85 - 1.5 = 2.35.
     */
    public static void ShowWithHeroBattleActor() {
        getInstance().Update();
        twod.stage.addActor(getInstance());
        getInstance().setPosition( (GameActors.heroBattleActor.getX() - getInstance().getWidth())*0.5F,
                GameActors.heroBattleActor.getY() + (GameActors.heroBattleActor.getHeight() * 0.95F - getInstance().getHeight()));
    }

    /**
     * Stores the value on the hero as given, then redraws.
     */
    public void UpdateResource(int value) {
        UserParams.getInstance().getHero().setHp(value);
        Update();
    }

    public int GetCurrentResourceValue() {
        return UserParams.getInstance().getHero().getHp();
    }

    public int GetMaxValue() {
        return UserParams.getInstance().getHero().getMaxhp();
    }
    public void Show() {
        Update();
        twod.stage.addActor(this);
    }

}
