/*
 * Holds a shared libGDX pool of glow effect actors; obtain() builds a new one through newObject
 * only when no freed instance is available.
 */
package cyleren.and.dungeondark.actors.gameactors;

import com.badlogic.gdx.utils.Pool;

import cyleren.and.dungeondark.actors.skilleffect.GlowEffectActor;

public class GamePools {
    public static Pool<GlowEffectActor> glowEffectActor = new Pool<GlowEffectActor>(){
        @Override
        protected GlowEffectActor newObject() {
            return new GlowEffectActor();
        }
    };
}
