/*
 * Particle actor that loads the dice upgrade effect scaled to 0.01; reloading it also turns the
 * actor by 90 degrees.
 */
package cyleren.and.dungeondark.actors.particles;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

public class ExplosionActor extends ParticleEffectActor {

    public ExplosionActor(ParticleEffect particleEffect){
        super(particleEffect);

        loadEffect(particleEffect);
        this.particleEffect = particleEffect;
    }

    static void loadEffect(ParticleEffect effect) {
        effect.load(Gdx.files.internal("particle/dice_upgrade.p"), Gdx.files.internal("particle/images"));
        effect.findEmitter("firebeam");
        effect.scaleEffect(0.010f);
    }

    public void LoadParticleEffect(){
        particleEffect.dispose();
        loadEffect(particleEffect);

        // setRotation bypasses the rotateBy override, so the emitter angles are not shifted.
        setRotation(90);
    }


}
