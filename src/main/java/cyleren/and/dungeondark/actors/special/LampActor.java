package cyleren.and.dungeondark.actors.special;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Constants;

/**
 * The dungeon lamp: one shared animated actor whose brightness follows the darkness level of the
 * current game.
 */
public class LampActor extends AnimatedActor {

    public static final float defaultWidth = 1f;
    public static final float defaultHeight = 2.0342858f * defaultWidth;
    /**
     * Brightness lost for each darkness card in play; three cards leave the lamp at 0.4.
     */
    private static final float darknessStep = 0.2f;

    private static LampActor instance;

    public static LampActor getInstance() {
        if (instance == null) {
            instance = new LampActor();
        }
        return instance;
    }

    private LampActor() {
        super();
        generateAnimation(Assets.atLamp, Constants.lampAnimStrings, 0.05f, Animation.PlayMode.LOOP);
        setSize(defaultWidth, defaultHeight);
        setOrigin(Align.center);
    }

    /**
     * Dims the lamp by the darkness level stored in UserParams.
     */
    public void UpdateLight() {
        float light = 1f - darknessStep * UserParams.getInstance().getDarkness();
        setColor(light, light, light, 1f);
    }
}
