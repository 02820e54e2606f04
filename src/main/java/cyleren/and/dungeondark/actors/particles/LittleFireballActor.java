/*
 * Particle actor sized 1 by 2 that plays the little fireball effect scaled to 0.012.
 */
package cyleren.and.dungeondark.actors.particles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class LittleFireballActor extends ParticleEffectActor{
	public LittleFireballActor(ParticleEffect particleEffect) {
		super(particleEffect);

        setSize(1, 2);
		loadEffect(particleEffect);
		this.particleEffect = particleEffect;
	}
	
	static void loadEffect(ParticleEffect effect) {		
		effect.load(Gdx.files.internal("particle/littlefireball.p"), Gdx.files.internal("particle/images"));
		effect.findEmitter("firebeam");	
		effect.scaleEffect(0.012f);
	}

	public void LoadParticleEffect(){
		// Disposing first releases what the previous load created, before the same effect object
		// is loaded again.
		particleEffect.dispose();
		loadEffect(particleEffect);
	}
}
