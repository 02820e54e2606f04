/*
 * Shows the current hero's hit points as "hp/max" in red beside a heart icon, through one lazily
 * created shared counter. Every value is read from and written to the hero held by UserParams, and
 * Update repacks the label table after each change. UpdateResource, Show and ActionScaleAndUpdate
 * all refresh the text, and a tooltip listener shows the localized description.
 */
package cyleren.and.dungeondark.actors.hero;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.ui.TooltipGameElements;
import cyleren.and.dungeondark.ui.Tooltipable;

public class HpCounter extends Group implements Tooltipable, iResourceCounter {
    private static HpCounter instance;
    public static float ResourceIconSize = 1.2F * Size.ppX;
    public final static float counterWidth = 1.4F;
    private final String hpCounterPath = "heart";
    public static final float iconSize = 0.7F;
    private SimpleActor icon;
    private Label mLabel;
    private Table labelTable;

    private HpCounter() {
        icon = new SimpleActor(Assets.atTools.findRegion(hpCounterPath));
        icon.setSize(iconSize, iconSize);
        mLabel = new Label("", Assets.lStyleBigLabel);
        mLabel.setColor(Color.RED);
        labelTable = new Table();
        labelTable.setTransform(true);
        labelTable.add(mLabel);
        labelTable.setBackground(Assets.middleNinepath);
        // Update runs before the size is measured, so the packed table already has its real width
        // and scale.
        Update();
        addActor(labelTable);
        addActor(icon);

        icon.setPosition(0, 0);
        // The label starts at x 0.84, just right of the 0.7-wide icon.
        labelTable.setPosition(0.84f, 0.05F);
        setHeight(iconSize);
        // The group's own size is fixed here from the first packed table; later Update calls
        // repack the table but leave this width as it is.
        setWidth(labelTable.getWidth() * labelTable.getScaleX() + iconSize);

        this.addListener(ConstantListeners.ShowTooltipOnTooltipableElement);
    }

    public static HpCounter getInstance() {
        if (instance == null) {
            instance = new HpCounter();
        }
        return instance;
    }

    public void Update() {
        // Example: hp 5 and max 8 give "5/8".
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
     * Stores the value on the hero as given, then redraws the label.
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

    /**
     * Adds the counter to the stage and plays a one-second pulse: snap to scale 1, grow to 1.3
     * over 0.5 s, swap in the new text at the peak, then shrink back over 0.5 s.
     */
    public void ActionScaleAndUpdate() {
        twod.stage.addActor(this);
        this.addAction(Actions.sequence(
                scaleTo(1F, 1F),
                scaleTo(1.3F, 1.3F, 0.5F),
                new Action() {
                    // Returning true ends this step in the same frame, so the sequence moves
                    // straight on to the shrink.
                    @Override
                    public boolean act(float delta) {
                        getInstance().Update();
                        return true;
                    }
                },
                scaleTo(1F, 1F, 0.5F))

        );
    }
}
