/*
 * Hosts a libGDX ParticleEffect in a scene2d tree. Each act moves the effect to the actor's stage
 * position and advances it, restarting it whenever it completes. draw renders it straight into the
 * batch. rotateBy also turns every emitter's angle ranges. Subclasses load their own effect files
 * into the shared particleEffect field.
 */
package cyleren.and.dungeondark.actors.particles;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class ParticleEffectActor extends Actor {

	ParticleEffect particleEffect;
	/**
	 * Scratch vector that act reuses to hold the actor's origin in stage coordinates.
	 */
	Vector2 stagePosition = new Vector2();
	
	public ParticleEffectActor(ParticleEffect particleEffect) {
		super();
		
		this.particleEffect = particleEffect;
		setOrigin(Align.center);
		
		this.particleEffect.findEmitter("firebeam");
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		setColor(getColor());
		// act places the particles in stage coordinates, so drawing ignores the actor's own
		// transform and parentAlpha.
		particleEffect.draw(batch);
		setColor(Color.WHITE);
	}

	@Override
	public void act(float delta){
		super.act(delta);
		stagePosition.set(0, 0);
		localToStageCoordinates(stagePosition);
		particleEffect.setPosition(stagePosition.x, stagePosition.y);
		particleEffect.update(delta);
		
		// Restarting on completion keeps the effect looping for as long as the actor acts.
		if(particleEffect.isComplete()){
			particleEffect.start();
		}
	}
	
	@Override
	public void rotateBy(float amountInDegrees){
        super.rotateBy(amountInDegrees);
       //rotate the emitters' angles too
        Array<ParticleEmitter> emitters = particleEffect.getEmitters();
        for(int i = 0; i < emitters.size; i++){
            ParticleEmitter emi = emitters.get(i);
            ParticleEmitter.ScaledNumericValue val = emi.getAngle();
            // Shifts each emitter's angle ranges. For example, high 80..100 and low 10..20 rotated
            // by 90 become high 170..190 and low 100..110.
            val.setHigh(val.getHighMin() + amountInDegrees, val.getHighMax() + amountInDegrees);
            val.setLow(val.getLowMin() + amountInDegrees, val.getLowMax() + amountInDegrees);
        }
	}

    @Override
    public void sizeBy(float width, float height){
        super.sizeBy(width, height);
    }

    @Override
    public void setSize(float width, float height){
        super.setSize(width, height);
    }
	
	public void start(){
		particleEffect.start();
	}
	
	public void allowCompletion(){
		// Lets the emitters finish their current cycle; act still restarts the effect once it
		// reports complete.
		particleEffect.allowCompletion();
	}

    public void ResetEffect(){
        particleEffect.reset();
    }
}
