/*
 * Builds one looping light animation from the light atlas, frames 0.05 s apart, 2 by 2 world units
 * and turning about its centre, and hands that same actor to every caller of getInstance.
 */
package cyleren.and.dungeondark.actors.special;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Constants;

/**
 * One shared animated light, frames from the light atlas.
 */
public class LightActor extends AnimatedActor {

    private static final float size = 2f;

    private static LightActor instance;

    /**
     * Made on the first call, so that call must come after Assets.init has filled Assets.atLight.
     */
    public static LightActor getInstance() {
        if (instance == null) {
            instance = new LightActor();
        }
        return instance;
    }

    private LightActor() {
        super();
        generateAnimation(Assets.atLight, Constants.lightAnimStrings, 0.05f, Animation.PlayMode.LOOP);
        setSize(size, size);
        setOrigin(Align.center);
    }
}
