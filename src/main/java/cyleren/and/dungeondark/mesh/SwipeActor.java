/*
 * Draws a short-lived swipe trail as a textured triangle strip over a target actor. Each Swipe
 * method adds this actor to the stage, brings it to the front and replaces the path with four
 * points offset from the target's position. The offsets are scaled by random factors between 1 and
 * 1.1, then a delay, fade-out and removal are queued. draw binds the texture, rebuilds the strip
 * from the current path and renders it through the shared camera. The variants differ only in the
 * base x and y offsets.
 */
package cyleren.and.dungeondark.mesh;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.herobattleactor.HeroBattleActor;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

public class SwipeActor extends Actor {

    /**
     * Strip geometry; its colour and thickness are set in the constructor.
     */
    private SwipeTriStrip strip = new SwipeTriStrip();
    /**
     * Points the strip follows; each Swipe method clears and refills it.
     */
    Array<Vector2> path = new Array<>();
    Texture tex;

    public SwipeActor(){
        strip.color = Color.RED;
        // Gives the path three default points, so draw has geometry before any swipe call.
        SetTestPath();

        tex = Assets.swipeTexture;

        strip.thickness = Size.Width*0.07f;
        strip.thickness = 100f;
        strip.color = Color.RED;
    }

    private void SetTestPath() {

        Vector2 m0 = new Vector2(20, 10);
        Vector2 m1 = new Vector2(m0.x + 20, m0.y + 10);
        Vector2 m3 = new Vector2(m1.x + 20, m1.y + 10);

        path.add(m0);
        path.add(m1);
        path.add(m3);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Bound before the strip draws, so the strip is rendered with the swipe texture.
        tex.bind();
        // Rebuilt from the path on every frame, so a new swipe's points show on the next draw.
        strip.update1(path);
        strip.draw(twod.mCamera);
    }

    public void SwipeOnActor(Actor actor){
        twod.stage.addActor(this);
        toFront();
        path.clear();

        // Separate random factors for x and y in [1, 1.1) stretch every offset, so no two swipes
        // look identical.
        final float randomx = 1 + Assets.randomGenerator.nextFloat()*0.1f;
        final float randomy = 1 + Assets.randomGenerator.nextFloat()*0.1f;
        final float borderx = 0.8f;
        final float bordery = 0.6f;

        // With both factors at 1, the offsets from the actor's x and y are (0.8,0.6), (0.95,1.3),
        // (1.15,0.75), (1.6,2.15), a zigzag running up and to the right.
        path.add(new Vector2(actor.getX() + borderx*randomx,actor.getY() + bordery*randomy));
        path.add(new Vector2(actor.getX() + (borderx+0.15f)*randomx,actor.getY() + (0.7f+bordery)*randomy));
        path.add(new Vector2(actor.getX() + (0.35f+borderx)*randomx,actor.getY() + (bordery+0.15f)*randomy));
        path.add(new Vector2(actor.getX() + (0.8f+borderx)*randomx,actor.getY() + (1.55f+bordery)*randomy));


        // The trail shows for 0.1 s, fades over 0.2 s and leaves the stage; the next swipe call
        // adds it back.
        addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.2f),Actions.removeActor()));

    }

    public void SwipeOnActor2(Actor actor){
        twod.stage.addActor(this);
        toFront();
        path.clear();

        final float randomx = 1 + Assets.randomGenerator.nextFloat()*0.1f;
        final float randomy = 1 + Assets.randomGenerator.nextFloat()*0.1f;
        // Larger base offsets than SwipeOnActor move the whole trail further right and up.
        final float borderx = 1.2f;
        final float bordery = 0.8f;

        path.add(new Vector2(actor.getX() + borderx*randomx,actor.getY() + bordery*randomy));
        path.add(new Vector2(actor.getX() + (borderx+0.15f)*randomx,actor.getY() + (0.7f+bordery)*randomy));
        path.add(new Vector2(actor.getX() + (0.35f+borderx)*randomx,actor.getY() + (bordery+0.15f)*randomy));
        path.add(new Vector2(actor.getX() + (0.8f+borderx)*randomx,actor.getY() + (1.55f+bordery)*randomy));


        addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.2f),Actions.removeActor()));

    }

    public void SwipeOnActorWithoutBorder(Actor actor){
        twod.stage.addActor(this);
        toFront();
        path.clear();

        final float randomx = 1 + Assets.randomGenerator.nextFloat()*0.1f;
        final float randomy = 1 + Assets.randomGenerator.nextFloat()*0.1f;
        // Small base offsets start the trail almost at the actor's corner.
        final float borderx = 0.1f;
        final float bordery = 0.1f;

        path.add(new Vector2(actor.getX() + borderx*randomx,actor.getY() + bordery*randomy));
        path.add(new Vector2(actor.getX() + (borderx+0.15f)*randomx,actor.getY() + (0.7f+bordery)*randomy));
        path.add(new Vector2(actor.getX() + (0.35f+borderx)*randomx,actor.getY() + (bordery+0.15f)*randomy));
        path.add(new Vector2(actor.getX() + (0.8f+borderx)*randomx,actor.getY() + (1.55f+bordery)*randomy));


        addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.2f),Actions.removeActor()));

    }

    /**
     * Overload for battle actors whose horizontal offset depends on i.
     */
    public void SwipeOnActor(HeroBattleActor actor, int i){
        twod.stage.addActor(this);
        toFront();
        path.clear();

        final float randomx = 1 + Assets.randomGenerator.nextFloat()*0.1f;
        final float randomy = 1 + Assets.randomGenerator.nextFloat()*0.1f;
        final float borderx;
        // i = 1 gives 0.8; any other i gives 0.4 + 0.2i, so i = 2 also gives 0.8, i = 3 gives 1.0
        // and i = 0 gives 0.4.
        if (i == 1){
            borderx = 0.8f;
        }else borderx = 0.4f + i*0.2f;
        final float bordery = 0.6f;

        path.add(new Vector2(actor.getX() + borderx*randomx,actor.getY() + bordery*randomy));
        path.add(new Vector2(actor.getX() + (borderx+0.15f)*randomx,actor.getY() + (0.7f+bordery)*randomy));
        path.add(new Vector2(actor.getX() + (0.35f+borderx)*randomx,actor.getY() + (bordery+0.15f)*randomy));
        path.add(new Vector2(actor.getX() + (0.8f+borderx)*randomx,actor.getY() + (1.55f+bordery)*randomy));


        addAction(Actions.sequence(Actions.delay(0.1f),Actions.fadeOut(0.2f),Actions.removeActor()));

    }

}//SwipeActor
