/*
 * Base group holding a list of skill slots, whose count is set first and then generated, with
 * lookup of a slot by the type of skill it holds.
 */
package cyleren.and.dungeondark.actors.herobattleactor;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.model.skilltype;

public class CommonSkillGroup extends Group {
    private int skillActorNumber;

    public ArrayList<SkillActor> skillActors;
    public CommonSkillGroup() {
        skillActors = new ArrayList<SkillActor>();
    }
    /**
     * Appends to the list, so a second call doubles the slots; with no count set, nothing is
     * created.
     */
    public void GenerateSkillActors() {
        for (int i = 0; i < getSkillActorNumber(); i++) {
            SkillActor a = new SkillActor();
            skillActors.add(a);
        }
    }

    /**
     * Returns the first slot whose skill has this type, whether attached or not, or null.
     */
    public SkillActor getSkillActor(skilltype skilltype) {
        for (SkillActor actor : skillActors) {
            if(actor.getSkill() != null && actor.getSkill().getType()==skilltype) return actor;
        }
        return null;
    }
    public int getSkillActorNumber() {
        return skillActorNumber;
    }

    public void setSkillActorNumber(int skillActorNumber) {
        this.skillActorNumber = skillActorNumber;
    }
}
