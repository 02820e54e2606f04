/*
 * Shows one skill as a 0.7-unit square icon and decides whether it can be triggered now. setSkill
 * stores the skill, recomputes the activatable flag (which adds or removes a glow) and picks the
 * icon. It then swaps the listener: activatable skills get the activation listener, the rest only
 * show a tooltip. That order matters because the listener choice reads the flag just computed.
 * draw grays the icon when the skill's item is used.
 */
package cyleren.and.dungeondark.actors.item;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.actions.ActivateSkillListeners;
import cyleren.and.dungeondark.actors.actions.ConstantListeners;
import cyleren.and.dungeondark.actors.skilleffect.GlowEffectActor;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.ui.TooltipGameElements;
import cyleren.and.dungeondark.ui.Tooltipable;

public class SkillActor extends Group implements Tooltipable {
    public static final float SkillSize=0.7f;
    private boolean skillCanBeActivated=false;
    private Skill skill;
    private SimpleActor image;


    public SkillActor() {
        image=new SimpleActor();
        image.setSize(SkillSize,SkillSize);
        addActor(image);
        setSize(SkillSize,SkillSize);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        // Keeps the origin centred whenever the size changes, so scale and rotation act around the
        // middle.
        setOrigin(Align.center);
    }

    @Override
    public void ShowTooltip() {
        // The tooltip is anchored at the parent actor, such as the item card, rather than at the
        // icon.
        TooltipGameElements.getInstance().Show(skill.GetDescription(), getParent());
    }

    @Override
    public void RestoreTooltip() {
        ConstantListeners.RestoreTooltip(this);
    }

    public Skill getSkill() {
        return skill;
    }

    public void setSkill(Skill skill) {
        this.skill = skill;
        SetSkillCanBeActivated();
        SetImageRegion();
        SetListener();
    }

    private void SetSkillCanBeActivated(){
        if (getSkill()==null) { SetSkillCanBeActivated(false); return;}
        skilltype curtype=getSkill().getType();
        // RunAway is decided before the parent check.
        if (curtype== skilltype.RunAway){
            // Running away depends only on GameLogic, whatever the icon's parent is.
            SetSkillCanBeActivated(GameLogic.RunawayAvailable());
            return;
        }
        Group parent=getParent();
        if (parent instanceof ItemActor){
            // Icons inside an item card are never activatable; the field is set directly, so an
            // existing glow is not removed here.
            skillCanBeActivated=false;
            return;
        }
        // Otherwise three things must hold: GameLogic allows the skill type now, an item owns that
        // type, and that item is unused.
        boolean result= GameLogic.SkillCanUsedAtThisMoment(getSkill().getType());

        if (!result) { SetSkillCanBeActivated(false); return;}
        Item item= GameLogic.GetItemBySkilltype(skill.getType());
        if (item==null){ SetSkillCanBeActivated(false); return;}

        boolean parentItemCanBeUsed=(!GameLogic.GetItemBySkilltype(skill.getType()).isUsed());


        SetSkillCanBeActivated(result&&parentItemCanBeUsed);
    }

    /**
     * Overload that stores the flag and keeps the glow in step with it.
     */
    private void SetSkillCanBeActivated(boolean activatable) {
        skillCanBeActivated=activatable;
        if (skillCanBeActivated){
            GlowEffectActor.AddGlowEffect(this, Assets.ColorGlowSkillActor,Assets.atAbilities.findRegion("skillglow1"));
        } else {
            removeGlowEffectActor();
        }
    }

    private void removeGlowEffectActor() {
        // Removes at most one glow child, the last one found.
        GlowEffectActor removed=null;
        for (Actor a:getChildren()) if (a instanceof GlowEffectActor){
            removed=(GlowEffectActor)a;
        }
        if (removed!=null) removeActor(removed);
    }

    private void SetListener(){
        if (getSkill()!=null){
            // A null skill keeps whatever listeners are attached; otherwise exactly one listener
            // replaces them all.
            clearListeners();
            if (skillCanBeActivated) addListener(ActivateSkillListeners.ActivateSkillListener);
            else addListener(ConstantListeners.ShowTooltipOnTooltipableElement);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The gray tint covers the icon and any glow; it is reset to white afterwards.
        if (getSkill()!=null&&skill.isItemused()){
            batch.setColor(Assets.grayColor);
        }
        super.draw(batch, parentAlpha);
        batch.setColor(Assets.whiteColor);
    }

    private void SetImageRegion(){
        // With a null skill the old icon region stays on the image.
        if (skill!=null) {
            image.setRegion(getSkillRegion(skill.getType()));
        }
    }

    public TextureRegion getImageRegion() {
        return image.getRegion();
    }

    public static TextureRegion getSkillRegion(skilltype type){
        // Lookup order: atNewSkills by exact name first. Hero skills then use atAbilities by
        // lowercase name, and other skills use atItemsIcon by the name minus its last character,
        // so a type named abc2 looks up abc. The two darkness types are finally overridden from
        // atEffects.
        TextureRegion result= Assets.atNewSkills.findRegion(type.toString());
        if (result!=null) return result;

        // item skills are named after their item plus one trailing character
        boolean heroSkill= GameLogic.HeroSkill(type);
        result=heroSkill? Assets.atAbilities.findRegion(type.toString().toLowerCase()):
                Assets.atItemsIcon.findRegion(type.toString().substring(0,type.toString().length()-1));

        if (type== skilltype.darknessfairy){
            result= Assets.atEffects.findRegion(type.toString());
        }
        if (type== skilltype.darknessgoldthief){
            result= Assets.atEffects.findRegion(type.toString());
        }
        return result;
    }
}
