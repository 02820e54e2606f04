/*
 * Lists the user's gold effects as a vertical stack of up to four slots. The stack sits under the
 * lamp at the top-left of the screen, or is enlarged on the battle reward screen. UpdateEffects
 * rebinds the slots and recomputes PositionY from the number of children, and Show then uses that
 * value.
 */
package cyleren.and.dungeondark.actors.herobattleactor;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.EffectActor;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.actors.special.LampActor;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Size;

public class GoldEffectGroup extends CommonSkillGroup {
    private static GoldEffectGroup instance;
    private static final int defaultActorNumber = 4;
    /**
     * Starts from the default of four slots and is recomputed on each UpdateEffects.
     */
    public static float PositionY = Size.CameraHeight - EffectActor.EffectActorSize * defaultActorNumber - LampActor.getInstance().getHeight() ;
    public static float PositionX = 0.3f;
    public static GoldEffectGroup getInstance() {
        if (instance == null) {
            instance = new GoldEffectGroup();
            instance.setSkillActorNumber(defaultActorNumber);
            instance.GenerateSkillActors();
        }

        return instance;
    }

    public void UpdateEffects() {
        this.clear();
        // More than four effects would run past the slots.
        ArrayList<Skill> goldeffects = UserParams.getInstance().getGoldEffects();
        for (int i = 0; i < goldeffects.size(); i++) {
            Skill skill = goldeffects.get(i);
            SkillActor skillActor = skillActors.get(i);
            skillActor.setSkill(skill);
            skillActor.setScale(1);
            addActor(skillActor);
            // Stacks upward using the effect size, with a 10% gap.
            skillActor.setPosition(0, i * EffectActor.EffectActorSize *1.1f);
        }
        SetPositionY();
    }
    public static void SetPositionY() {
        // Puts the top of the stack just under the lamp; e.g. 3 effects give CameraHeight - 3.3 *
        // EffectActorSize - lamp height.
        PositionY = Size.CameraHeight - EffectActor.EffectActorSize * 1.1f * GoldEffectGroup.getInstance().getChildren().size - LampActor.getInstance().getHeight() ;
    }
    public void Show() {
        setScale(1);
        UpdateEffects();
        twod.stage.addActor(this);
        // Set after UpdateEffects so the new PositionY is used.
        this.setPosition(PositionX, PositionY);
    }
    public EffectActor getEffectActor(skilltype type) {
        // Each child is cast to EffectActor, so this needs every child to be an EffectActor.
        for (Actor e : getChildren()) {
            EffectActor goldEffectActor = (EffectActor) e;
            if (goldEffectActor !=null) {
                if (goldEffectActor.getEffect().getType() == type) {
                    return goldEffectActor;
                }
            }
        }
        return null;
    }
    public void ShowOnBattleRewardScreen() {
        // Scale 1.5 enlarges the whole stack, while each slot keeps scale 1.
        this.setScale(1.5F);
        UpdateEffects();
        float posX = Size.CameraWidth*0.1f;
        float posY = Size.CameraHeight*0.4f;
        twod.stage.addActor(this);
        this.setPosition(posX, posY);
    }

}
