/*
 * Builds one looping torch animation from the torch atlas, frames 0.05 s apart, 1 unit wide and 2
 * tall and turning about its centre, and hands that same actor to every caller of getInstance.
 */
package cyleren.and.dungeondark.actors.special;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Constants;

/**
 * One shared animated torch, frames from the torch atlas.
 */
public class TorchActor extends AnimatedActor {

    private static final float width = 1f;
    private static final float height = 2f;

    private static TorchActor instance;

    /**
     * Made on the first call, so that call must come after Assets.init has filled Assets.atTorch.
     */
    public static TorchActor getInstance() {
        if (instance == null) {
            instance = new TorchActor();
        }
        return instance;
    }

    private TorchActor() {
        super();
        generateAnimation(Assets.atTorch, Constants.torchAnimStrings, 0.05f, Animation.PlayMode.LOOP);
        setSize(width, height);
        setOrigin(Align.center);
    }
}
