/*
 * Builds the row of item skills usable right now, plus a RunAway button when allowed, and lays
 * them out centred in a strip at least 3 wide. Update empties all six shared slots and fills them
 * in order from the inventory. It then reattaches only the filled slots and spaces them evenly.
 */
package cyleren.and.dungeondark.actors.herobattleactor;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.model.CardType;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;

public class ActiveSkillGroup extends CommonSkillGroup {
    private static ActiveSkillGroup instance;
    private static final int defaultActorNumber = 6;

    public static ActiveSkillGroup getInstance() {
        if (instance == null){
            instance = new ActiveSkillGroup();
            // The count must be set before GenerateSkillActors, which creates that many slots.
            instance.setSkillActorNumber(defaultActorNumber);
            instance.GenerateSkillActors();
        }


        return instance;
    }
    public void Update() {
        for (SkillActor actor : skillActors) {
            actor.setSkill(null);
        }

        // With no current encounter, the skills are nulled but the old children, size and
        // touchability stay.
        if (UserParams.getInstance().getCurrentEncounter() != null) {
            if (UserParams.getInstance().getCurrentEncounter().getType() == CardType.Monster) {
            }
            int index = 0;
            // Each usable skill takes the next slot, so the filled slots always form a prefix. The
            // six slots bound how many skills, RunAway included, can be placed.
            for (Item item : UserParams.getInstance().getItems()) {
                Skill s = item.getSkill1();

                if (GameLogic.SkillCanUsedAtThisMoment(s.getType())) {
                    if (!GameLogic.ItemIsUpgradedAndFirstSkillGone(s, item.isUpgrade())) {
                        skillActors.get(index).setSkill(s);
                        index++;
                    }
                }

                // The second skill is offered only on upgraded items and skips the first-skill
                // check.
                if (item.isUpgrade()) {
                    s = item.getSkill2();
                    if (GameLogic.SkillCanUsedAtThisMoment(s.getType())) {
                        skillActors.get(index).setSkill(s);
                        index++;
                    }
                }
            }

            int activeElementsNumber = 0;
            clear();
            for (SkillActor a : skillActors) {
                if (a.getSkill() != null) {
                    activeElementsNumber++;
                    addActor(a);
                    skillActors.indexOf(a);
                }

            }
            // RunAway takes the first free slot, right after the item skills.
            if (GameLogic.RunawayAvailable() && GameLogic.SkillCanUsedAtThisMoment(skilltype.RunAway)) {
                SkillActor a = skillActors.get(activeElementsNumber);
                a.setSkill(GameConstants.RunAway);
                addActor(a);
                activeElementsNumber++;
            }


            // Width allows 10% extra per skill, with a floor of 3, and border spreads the spare
            // room evenly into n+1 gaps. E.g. with skill size 1, 2 skills give 2.2, raised to 3,
            // so border is (3-2)/3 ≈ 0.33 and x = 0.33 and 1.67; 4 skills give 4.4 and border
            // 0.08.
            float width = activeElementsNumber * SkillActor.SkillSize * 1.1F;
            float border;
            if(width < 3){
                width = 3;
                border = (3 - activeElementsNumber * SkillActor.SkillSize)/(activeElementsNumber+1);
            }
            else{
                border = (width - activeElementsNumber * SkillActor.SkillSize) / (activeElementsNumber + 1);
            }

            for (int i = 0; i < activeElementsNumber; i++) {
                SkillActor skillActor = skillActors.get(i);
                skillActor.setPosition((i + 1) * border + i * SkillActor.SkillSize, 0F);
            }
            this.setWidth(width);
            this.setHeight(SkillActor.SkillSize);
            this.setTouchable(Touchable.enabled);
        }
    }
}
