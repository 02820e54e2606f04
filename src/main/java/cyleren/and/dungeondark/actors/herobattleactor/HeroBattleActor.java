/*
 * Battle view of the hero: a 3x3 portrait with three shared skill groups attached around it.
 * Update rebuilds every child from scratch and refreshes each group before reading its width, so
 * the group can be centred.
 */
package cyleren.and.dungeondark.actors.herobattleactor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.model.Hero;
import cyleren.and.dungeondark.model.Item;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;

public class HeroBattleActor extends Group {
    private Hero hero;
    public static final float ImageSize = 3f;

    float skillBorderX = 0.60f;
    private SimpleActor image;
    public HeroBattleActor() {
        image = new SimpleActor();
        image.setSize(ImageSize, ImageSize);
        image.setOrigin(Align.center);
        addActor(image);
        this.setSize(ImageSize, ImageSize);



    }

    /**
     * Example: an unused class item and two unused items, one plain then one upgraded, give 1,
     * then 2 for having items, then 3, then 2.
     */
    private int GetNotUsedSkillNumber() {
        int res = 0;
        if (!UserParams.getInstance().getHero().getHeroClassItem().isUsed()) {
            res++;
        }

        if(UserParams.getInstance().getItems().size() > 0) res++;

        for (Item item : UserParams.getInstance().getItems()) {
            if (!item.isUsed()) {
                if (item.isUpgrade()) res = 2;
                else res++;
            }

        }
        return res;
    }


    public Hero getHero() {
        return hero;
    }

    public void setHero(Hero hero) {
        this.hero = hero;
        image.setRegion(Assets.atHeroBase.findRegion(this.hero.getName()));
        Update();
    }
    private void Update() {
        // clear drops the portrait too, so it is added back first.
        this.clear();

        addActor(image);

        ClassSkillGroup.getInstance().Update();

        // Class skills sit to the left of the portrait and slightly below it.
        ClassSkillGroup.getInstance().setPosition(-0.91F, -0.56F);
        addActor(ClassSkillGroup.getInstance());
        ActiveSkillGroup.getInstance().Update();
        // E.g. an active row 4.4 wide gets x = (3 - 4.4) * 0.5 = -0.7, centred under the portrait.
        ActiveSkillGroup.getInstance().setPosition((ImageSize - ActiveSkillGroup.getInstance().getWidth())*0.5f, -0.7F);
        addActor(ActiveSkillGroup.getInstance());
        PassiveSkillGroup.getInstance().Update();
        // The group's width, 3, is used as y, so passive skills start at the portrait's top edge.
        PassiveSkillGroup.getInstance().setPosition((ImageSize - PassiveSkillGroup.getInstance().getWidth())*0.5f, this.getWidth());
        addActor(PassiveSkillGroup.getInstance());


    }

    public void Show() {
        Update();
        setScale(1);
        twod.stage.addActor(this);
    }
    public void UpdateSkillGroup() {
        Update();
    }
}
