/*
 * Shows, in one evenly spaced row, the usable skills of the items GameLogic lists as having the
 * hero card. Update clears the children and all six shared slots, fills the slots in order,
 * reattaches the filled ones and centres them in a strip at least 3 wide. It does not check for a
 * current encounter and adds no RunAway.
 */
package cyleren.and.dungeondark.actors.herobattleactor;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.Skill;

public class EncounterGroup extends Group {
    private static EncounterGroup instance;
    private static final int defaultActorNumber = 6;

    public ArrayList<SkillActor> skillActors;
    public EncounterGroup() {
        skillActors = new ArrayList<SkillActor>();
    }
    public static EncounterGroup getInstance() {
        if (instance == null){
            instance = new EncounterGroup();
            for (int i = 0; i < defaultActorNumber; i++) {
                SkillActor a = new SkillActor();
                instance.skillActors.add(a);
            }
        }
        return instance;
    }
    public void Update() {
        clear();
        for (SkillActor actor : skillActors) {
            actor.setSkill(null);
        }
        // Each placed skill takes the next of the six slots, which caps how many can be shown.
        int index = 0;
        ArrayList<Item> items = GameLogic.GetListOfItemsWithHeroCard();
            for (Item item : items) {
                Skill s = item.getSkill1();
                if (GameLogic.SkillCanUsedAtThisMoment(s.getType())) {
                    if (!GameLogic.ItemIsUpgradedAndFirstSkillGone(s, item.isUpgrade())) {
                        skillActors.get(index).setSkill(s);
                        index++;
                    }
                }
                // Upgraded items offer their second skill too, checked only for usability.
                if (item.isUpgrade()) {
                    s = item.getSkill2();
                    if (GameLogic.SkillCanUsedAtThisMoment(s.getType())) {
                        skillActors.get(index).setSkill(s);
                        index++;
                    }
                }
            }

        int activeElementsNumber = 0;
        // The filled slots form a prefix, so counting them gives the same n as index.
        clear();
            for (SkillActor a : skillActors) {
                if (a.getSkill() != null) {
                    activeElementsNumber++;
                    addActor(a);
                    skillActors.indexOf(a);
                }

            }

        // With skill size 1 and 4 skills: width 4.4, border (4.4 - 4)/5 = 0.08, and x = 0.08,
        // 1.16, 2.24, 3.32. With no skills, width is 3 and nothing is placed.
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

    }
}
