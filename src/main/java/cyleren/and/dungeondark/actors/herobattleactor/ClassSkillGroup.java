/*
 * Shows the hero class item's two skills in a vertical column, each only when it can be used at
 * this moment. The shared instance from getInstance owns two slots, skill1 in the first and skill2
 * in the second, which Update indexes directly.
 */
package cyleren.and.dungeondark.actors.herobattleactor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.model.UserParams;

public class ClassSkillGroup extends Group {
    private static ClassSkillGroup instance;
    private static final int defaultActorNumber = 2;

    public ArrayList<SkillActor> skillActors;
    /**
     * Only getInstance adds the two slots that Update reads; a group built by this constructor
     * alone has an empty list.
     */
    public ClassSkillGroup() {
        skillActors = new ArrayList<SkillActor>();
    }
    public static ClassSkillGroup getInstance() {
        if (instance == null){
            instance = new ClassSkillGroup();
            for (int i = 0; i < defaultActorNumber; i++) {
                SkillActor actor = new SkillActor();
                instance.skillActors.add(actor);
            }
        }


        return instance;
    }
    public void Update() {
        for (SkillActor actor : skillActors) {
            actor.setSkill(null);
        }

        // Without a current encounter, the skills are nulled but the previous children stay
        // attached.
        if (UserParams.getInstance().getCurrentEncounter() != null) {
            Skill skill1 = UserParams.getInstance().getHero().getHeroClassItem().getSkill1();
            if (GameLogic.SkillCanUsedAtThisMoment(skill1.getType())) {
                skillActors.get(0).setSkill(skill1);
            }
            Skill skill2 = UserParams.getInstance().getHero().getHeroClassItem().getSkill2();
            if (GameLogic.SkillCanUsedAtThisMoment(skill2.getType())) {
                skillActors.get(1).setSkill(skill2);
            }

            clear();
            for (SkillActor sactor : skillActors) {
                if (sactor.getSkill() != null) {
                    addActor(sactor);
                    // y follows the slot index, not the number shown, so a lone skill2 sits one
                    // step up at SkillSize * 1.1, leaving the bottom empty.
                    sactor.setPosition(0, skillActors.indexOf(sactor) * SkillActor.SkillSize * 1.1f);
                }
            }
            this.setTouchable(Touchable.enabled);

        }
    }
}
