/*
 * Card-shaped actor for a hero: one background sprite whose region is looked up in the hero atlas
 * by the hero's name. setHero stores the hero and swaps the region, and Show adds the actor to the
 * shared stage at unit scale.
 */
package cyleren.and.dungeondark.actors.hero;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.model.Hero;
import cyleren.and.dungeondark.resource.Assets;

public class HeroActor extends Group {

    public static float backgroundWidth = 3f;
    public static float cardBackgroudRatio = 0.73260075f;
    /**
     * Height comes from width over the aspect ratio: 3 / 0.73260075 ≈ 4.095 units.
     */
    public static float backgroundHeight = backgroundWidth/cardBackgroudRatio;

    private Hero hero;
    private SimpleActor background=new SimpleActor();


    public HeroActor()
    {
      background.setSize(backgroundWidth,backgroundHeight);
        addActor(background);

    }

    public Hero getHero() {
        return hero;
    }

    public void setHero(Hero hero)
    {
        this.hero = hero;
        setTextureActorRegion();
    }

    private void setTextureActorRegion()
    {
        TextureAtlas atlas =  Assets.atHero;
        // The atlas needs a region named exactly like the hero; findRegion returns null otherwise.
        background.setRegion(atlas.findRegion(hero.getName()));
        setSize(backgroundWidth, backgroundHeight);
        // A centered origin makes later scaling or rotation pivot around the middle of the card.
        setOrigin(Align.center);
    }

    public void Show()
    {
        setScale(1f,1f);

        twod.stage.addActor(this);
    }
}
