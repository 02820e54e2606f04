/*
 * Draws a pulsing, additively blended, tinted copy of a texture region over a parent group.
 * AddGlowEffect reuses the parent's existing glow child, or takes one from GamePools, sizes it to
 * the parent and brings it to the front. Removing the actor from its parent returns it to the
 * pool. The pulse scale changes by a fixed step on every draw, so its speed follows the frame
 * rate.
 */
package cyleren.and.dungeondark.actors.skilleffect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool;

import cyleren.and.dungeondark.actors.gameactors.GamePools;
import cyleren.and.dungeondark.resource.Assets;

public class GlowEffectActor extends Actor implements Pool.Poolable {
	

	
	private TextureRegion region;
	private float glowscale = 1;	
	/**
	 * Change applied to glowscale on each draw; its sign flips whenever glowscale leaves the
	 * limit1..limit2 range.
	 */
	private float divglowscale = 0.003f;
	private Color tint;
	private float limit1 = 0.97f;
	private float limit2 = 1.06f;
	private float currentScale;
	  
	public GlowEffectActor() {
		super();	
		
	}
	
	@Override
	public void setSize(float width, float height){
		super.setSize(width, height);
		setOrigin(Align.center);
	}
	
	private static boolean parentHaveGlowEffect(Group parent) {
		boolean found = false;
		for(Actor a: parent.getChildren()){
			found |= a instanceof GlowEffectActor;
			if(found){
				break;				
			}
		}
		return found;
	}
	
	public static void AddGlowEffect(Group parent, Color tintcolor, TextureRegion r){	
		//find the actor
		GlowEffectActor glow = getGlowEffectActorByParent(parent);
		
		// An existing glow keeps its old size and position; only its region and tint are replaced.
		if(glow != null){
			glow.setRegion(r);
			glow.setTint(tintcolor);
		}else{
			GlowEffectActor newEffect = GamePools.glowEffectActor.obtain();
			newEffect.setRegion(r);
			newEffect.setSize(parent.getWidth(), parent.getHeight());
			newEffect.setTint(tintcolor);
			parent.addActor(newEffect);
			newEffect.toFront();
		}		
	}

	public static GlowEffectActor getGlowEffectActorByParent(Group parent) {
		GlowEffectActor r = null;
	
		for(Actor a: parent.getChildren()){
			if(a instanceof GlowEffectActor){
				r = (GlowEffectActor)a;
				break;
			}
		}
		return r;
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		batch.setColor(tint);	
		
		glowscale -= divglowscale;		
		
		// Starting from 1, eleven draws reach about 0.967, which is below 0.97. The step then
		// turns negative, so the scale grows until it passes 1.06 and then shrinks again.
		if(glowscale < limit1 || glowscale > limit2){
			divglowscale = -divglowscale;
		}
		
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX() * glowscale, getScaleY() * glowscale, getRotation());		
		
		//reset
		batch.setColor(Assets.whiteColor);
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);		
	}
	
	@Override
	protected void setParent(Group parent) {
		if(parent == null){
			// This runs on any detach, including Group.clear; AddGlowEffect later reuses the
			// pooled actor.
			GamePools.glowEffectActor.free(this);
		}
		super.setParent(parent);		
	}

	@Override
	public void reset() {
	}
	
	@Override
	public void drawDebug(ShapeRenderer shapes) {
		super.drawDebug(shapes);
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	public Color getTint() {
		return tint;
	}

	public void setTint(Color tint) {
		this.tint = tint;
	}

	public float getLimit2() {
		return limit2;
	}

	public void setLimit2(float limit2) {
		this.limit2 = limit2;
	}

	public void setLimit1(float limit1) {
		this.limit1 = limit1;
	}

}
