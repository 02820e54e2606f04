/*
 * Displays a hero as a 3x3 portrait with two skill actors hung beneath it, both filled from the
 * hero's class item. setHero picks the portrait region by hero name and loads the two skills. Show
 * reloads them before attaching the group to the shared stage, so setHero must run before Show.
 */
package cyleren.and.dungeondark.actors.hero;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.item.SkillActor;
import cyleren.and.dungeondark.model.Hero;
import cyleren.and.dungeondark.resource.Assets;

public class HeroGameActor extends Group {
    private Hero hero;
    private final float ImageSize = 3f;
    float skillBorderX = 0.60F;
    private SimpleActor image;
    private SkillActor skillActor1, skillActor2;
    public HeroGameActor() {
        image = new SimpleActor();
        image.setSize(ImageSize, ImageSize);
        image.setOrigin(Align.center);
        addActor(image);
        this.setSize(ImageSize, ImageSize);
        skillActor1 = new SkillActor();
        skillActor2 = new SkillActor();

        // Runs after setSize, so getWidth() is already 3 when the second skill actor is
        // right-aligned.
        UpdateSkills();
    }
    private void UpdateSkills() {


    // A negative y places both actors below the portrait, each inset 0.60 from its own side edge.
    skillActor1.setPosition(skillBorderX, -0.91F);
    skillActor2.setPosition(getWidth() - skillActor2.getWidth() - skillBorderX, -0.91F);
    this.addActor(skillActor1);
    this.addActor(skillActor2);
    }

    public Hero getHero() {
        return hero;
    }

    public void setHero(Hero hero) {
        this.hero = hero;
        image.setRegion(Assets.atHeroBase.findRegion(this.hero.getName()));
        UpdateSkillActors();
    }
    private void UpdateSkillActors() {

        skillActor1.setSkill(hero.getHeroClassItem().getSkill1());
        skillActor2.setSkill(hero.getHeroClassItem().getSkill2());
    }
    public void Show() {
        UpdateSkillActors();
        twod.stage.addActor(this);
    }
}
