/*
 * Keeps one shared group of four skill slots that shows the hero's passive effects in a row.
 * Update clears every slot and copies each passive effect from UserParams into the slot with the
 * same index. It then re-adds only the filled slots as children and lays them out left to right.
 * Slots exist only on an instance obtained through getInstance.
 */
package cyleren.and.dungeondark.actors.herobattleactor;

import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.model.CardType;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.model.UserParams;

public class PassiveSkillGroup extends CommonSkillGroup{
    private static PassiveSkillGroup ourInstance ;

    private static final int defaultActorNumber=4;

    private PassiveSkillGroup() {
    }
    /**
     * Created on the first call; the slot count must be set before GenerateSkillActors so that
     * four slots are made.
     */
    public static PassiveSkillGroup getInstance() {
        if (ourInstance==null) {
            ourInstance=new PassiveSkillGroup();
            ourInstance.setSkillActorNumber(defaultActorNumber);
            ourInstance.GenerateSkillActors();
        }
        return ourInstance;
    }
    public void Update(){
        for(SkillActor actor:skillActors){
            // Clearing first drops the previous call's skills, and setSkill(null) also removes
            // each slot's glow.
            actor.setSkill(null);
        }
        // With no current encounter the group is not rebuilt, and every slot is left without a
        // skill.
        if (UserParams.getInstance().getCurrentEncounter()==null) return;
        if (UserParams.getInstance().getCurrentEncounter().getType()== CardType.Monster){
        }
        // Slots are filled from index 0 without gaps, so the filled slots form a prefix of
        // skillActors, which the layout loop below relies on.
        for (int i=0;i< UserParams.getInstance().getPassiveEffects().size();i++){
            SkillActor sa=skillActors.get(i);
            Skill s= UserParams.getInstance().getPassiveEffects().get(i);
            sa.setSkill(s);
        }


        int activeElementsNumber=0;
        clear();

        for(SkillActor a:skillActors){
            if (a.getSkill()!=null){
                activeElementsNumber++;
                addActor(a);
                int i=skillActors.indexOf(a);
            }
        }


        // the group is never narrower than 3 units; skills are spread evenly across it
        float width =activeElementsNumber*SkillActor.SkillSize*1.1f;
        float border=0;
        // Example with SkillSize 0.7: two skills give 1.54, raised to 3, with border (3-1.4)/3 ≈
        // 0.53, so x = 0.53 and 1.77; four skills give 3.08, with border 0.056.
        if (width<3f){
            width=3f;
            border=(3f-activeElementsNumber*SkillActor.SkillSize)/(activeElementsNumber+1);
        } else {
            border=(width-activeElementsNumber*SkillActor.SkillSize)/(activeElementsNumber+1);
        }
        for (int i=0;i<activeElementsNumber;i++) {
            SkillActor skillActor=skillActors.get(i);
            skillActor.setPosition((i + 1) * border + i * SkillActor.SkillSize, 0);
            continue;
        }
        setWidth(width);
        setHeight(SkillActor.SkillSize);
    }
}
