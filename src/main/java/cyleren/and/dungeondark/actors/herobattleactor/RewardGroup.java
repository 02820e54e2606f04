/*
 * Keeps one shared group of six skill slots that shows the item skills usable on the battle reward
 * screen. Update empties every slot and walks the player's items, placing each qualifying skill
 * into the next free slot. It then re-adds the filled slots as children and spaces them across a
 * width of at least 3. ShowOnBattleRewardState refreshes the group, places it above the text
 * button panel and adds it to the stage.
 */
package cyleren.and.dungeondark.actors.herobattleactor;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.Skill;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Size;
import cyleren.and.dungeondark.tools.MathMyTool;
import cyleren.and.dungeondark.ui.TextButtonPanel;

public class RewardGroup extends CommonSkillGroup{
    private static RewardGroup instance ;

    private static final int defaultActorNumber=6;


    public static RewardGroup getInstance() {
        if (instance ==null) {
            instance =new RewardGroup();
            instance.setSkillActorNumber(defaultActorNumber);
            instance.GenerateSkillActors();
        }
        return instance;
    }

    public void Update(){
        for(SkillActor actor:skillActors){
            actor.setSkill(null);
        }
        // With no current encounter the group is not rebuilt; the slots keep the null skills set
        // just above.
        if (UserParams.getInstance().getCurrentEncounter()==null) return;

        int index=0;
        // Used items contribute nothing. For an unused item, skill1 is placed when GameLogic
        // allows it on reward and the upgraded-item check passes, and an upgraded item may add
        // skill2 as well. Example: an unused plain item A and an unused upgraded item B, all
        // skills qualifying, fill slots 0, 1 and 2 with A1, B1 and B2.
        for (Item item: UserParams.getInstance().getItems()){
            Skill s=item.getSkill1();
            if (item.isUsed())continue;
            if (GameLogic.SkillCanActivatedOnReward(s)) {
                if (!GameLogic.ItemIsUpgradedAndFirstSkillGone(s,item.isUpgrade())){
                    skillActors.get(index).setSkill(s);
                    // index only advances on placement, so filled slots are contiguous from 0 and
                    // match the first activeElementsNumber slots positioned below.
                    index++;
                }
            }
            if (item.isUpgrade()) {
                s=item.getSkill2();
                if (GameLogic.SkillCanActivatedOnReward(s)) {
                    skillActors.get(index).setSkill(s);
                    index++;
                }
            }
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

    public void ShowOnBattleRewardState() {
        // Update runs first so the width and height are current before centering.
        Update();
        MathMyTool.SetPositionInCenter(this, Size.CameraWidth,Size.CameraHeight);
        // The panel's top edge is taken as a fraction of Size.Height and mapped onto the camera
        // height with a 10% margin; for example, a top of 200 with a height of 800 and a camera
        // height of 10 gives Y = 2.75.
        float textButtonPanelHeight= TextButtonPanel.PositionY+ TextButtonPanel.getInstance().getHeight();
        float ratio=textButtonPanelHeight/Size.Height;
        float panelY=Size.CameraHeight*ratio*1.1f;
        setY(panelY);
        twod.stage.addActor(this);
    }
}
