package cyleren.and.dungeondark.actors.special;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import cyleren.and.dungeondark.actors.SimpleActor;

/**
 * Simple actor whose region is the current frame of an animation; the frame advances as the actor
 * acts.
 */
public class AnimatedActor extends SimpleActor {

    private Animation<TextureRegion> animation;
    private float stateTime = 0;

    public AnimatedActor() {
        super();
    }

    /**
     * Frames are looked up in the atlas by name, in the order given, and shown for frameDuration
     * seconds each.
     */
    public void generateAnimation(TextureAtlas atlas, String[] names, float frameDuration, Animation.PlayMode playMode) {
        Array<TextureRegion> frames = new Array<TextureRegion>();
        for (String name : names) {
            frames.add(atlas.findRegion(name));
        }
        animation = new Animation<TextureRegion>(frameDuration, frames, playMode);
        stateTime = 0;
        setRegion(animation.getKeyFrame(stateTime));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (animation == null) return;
        stateTime += delta;
        setRegion(animation.getKeyFrame(stateTime));
    }
}
