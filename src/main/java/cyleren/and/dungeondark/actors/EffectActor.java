/*
 * Shows a darkness effect as a square icon that opens a tooltip. setEffect must run before the
 * tooltip is shown: it picks the icon from atEffects by the effect type's name, and ShowTooltip
 * builds its text key from that same name plus "_des".
 */
package cyleren.and.dungeondark.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.model.DarknessEffect;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.ui.TooltipGameElements;
import cyleren.and.dungeondark.ui.Tooltipable;

public class EffectActor extends Group implements Tooltipable
{
    public static float EffectActorSize = 0.7f;


    private DarknessEffect effect;
    private SimpleActor texture;
    public EffectActor()
    {
        texture = new SimpleActor();
        texture.setSize(EffectActorSize, EffectActorSize);
        texture.setOrigin(Align.center);
        setSize(EffectActorSize, EffectActorSize);
        addActor(texture);

        AddTooltipListener();

    }

    public void AddTooltipListener()
    {
        // Clearing first keeps repeated calls from stacking duplicate tooltip listeners.
        clearListeners();
        addListener(ConstantListeners.ShowTooltipOnTooltipableElement);
    }

    @Override
    public void ShowTooltip()
    {
        String descriptionString = GetText.getString(effect.getType().name()+ "_des");
        TooltipGameElements.getInstance().Show(descriptionString, this);
    }

    @Override
    public void RestoreTooltip()
    {
        ConstantListeners.RestoreTooltip(this);
    }



    public DarknessEffect getEffect()
    {
        return effect;
    }
    public void setEffect(DarknessEffect effect)
    {
        this.effect = effect;
        texture.setRegion(Assets.atEffects.findRegion(effect.getType().toString()));
    }
}
