package cyleren.and.dungeondark.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that draws one texture region with its position, size, origin, scale and rotation. An
 * actor made without a region draws nothing until setRegion is called.
 */
public class SimpleActor extends Actor {

    private TextureRegion region;
    /**
     * When set, the drawn alpha is the parent's alpha alone, so the actor fades exactly with the
     * group it sits in. Otherwise its own colour alpha is multiplied by the parent's alpha.
     */
    private boolean alphaAsParent = false;

    public SimpleActor() {
        super();
    }

    public SimpleActor(TextureRegion region) {
        super();
        setRegion(region);
    }

    public TextureRegion getRegion() {
        return region;
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    public void setAlphaAsParent(boolean alphaAsParent) {
        this.alphaAsParent = alphaAsParent;
    }

    /**
     * The actor's colour is laid over the batch's current colour, so a tint a parent has set on
     * the batch (for example grey for a used item) also shows on this actor. The batch colour is
     * restored afterwards.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (region == null) return;
        Color b = batch.getColor();
        float r = b.r, g = b.g, bl = b.b, a = b.a;
        Color c = getColor();
        float alpha = alphaAsParent ? parentAlpha : c.a * parentAlpha;
        batch.setColor(r * c.r, g * c.g, bl * c.b, a * alpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
                getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        batch.setColor(r, g, bl, a);
    }
}
