/*
 * Draws a magenta additive glow behind a D20 die. ShadowDice makes a new glow 1.3 times the die's
 * size, offsets it to centre it and moves it to the back of the die's children. Each draw first
 * advances a one-off alpha pulse, then draws the glow region twice: once at the pulsing alpha and
 * once at a fixed 0.95.
 */
package cyleren.and.dungeondark.actors.skilleffect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.actors.diceactor.DiceActorD20;
import cyleren.and.dungeondark.resource.Assets;

public class ShadowDiceEffect extends Actor {
	
	/* STATIC ***************************************************************************************************************************************/
	private static final String TEXTURE_GLOW = "diceglow";
	private static final float GLOW_LIFE_TIME = 0.15f + 0; //seconds
	private static final float GLOW_SINE_PERIOD = 2.0f;
	private static final float GLOW_DEFAULT = 0.95f;

	
	private Vector2 position;
	private Vector2 velocity;
	private float alpha = 0.7f;
	private float elapsedTime = 0.0f;    // total amount of time elapsed for sine calculation
	private float glowProgress = 0;
	private boolean isGlowing = false;        // is currently glowing (starting or dying)
	private Color color= new Color(Color.MAGENTA);



	private TextureRegion backTR;
	private TextureRegion glowTR;
	
	public ShadowDiceEffect(){
		super();		
		
		setSize(2,2);
		setOrigin(Align.center);
		
		glowTR = Assets.atDices.findRegion(TEXTURE_GLOW);		
		isGlowing = true;
	}
	
	@Override
	public void setSize(float width, float height){
		super.setSize(width, height);
		setOrigin(Align.center);
	}
	
	/** Interpolates alpha based on a sin() curve **/
	private void interpolateAlpha(float delta) {
		if (isGlowing) {
			// Progress is elapsed time divided by 0.15 s, capped at 2. Elapsed time grows only
			// after progress is computed, so progress lags by one frame.
			glowProgress = Math.min(GLOW_SINE_PERIOD, elapsedTime / GLOW_LIFE_TIME);    // compute glow progress
			if (glowProgress != GLOW_SINE_PERIOD) {        // glow over?
				elapsedTime += delta;                    // no: add time
				// Interpolation.sine maps 0, 1 and 2 to 0, 1 and 0, so alpha rises over 0.15 s and
				// falls by 0.3 s; at 0.075 s, progress 0.5 gives alpha 0.5.
				alpha = Interpolation.sine.apply(glowProgress);
			} else {
				// From here on, alpha keeps its last computed value.
				isGlowing = false;
			}
		}
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		interpolateAlpha(Gdx.graphics.getDeltaTime());

		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		batch.setColor(color.r, color.g, color.b, alpha);
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		batch.setColor(color.r, color.g, color.b, alpha);
		batch.draw(glowTR, getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());


		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		// This second layer stays at 0.95 after the pulse has ended.
		batch.setColor(color.r, color.g, color.b, GLOW_DEFAULT);
		batch.draw(glowTR, getX(), getY(), getOriginX(), getOriginY(),
				getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

		//reset
		batch.setColor(Assets.whiteColor);
		// Restores the default colour and alpha blending for the actors drawn later.
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		
	}


	public static void ShadowDice(DiceActorD20 diceActorD20) {

		ShadowDiceEffect glow = new ShadowDiceEffect();
		float sizeMulti = 1.3f;
		// For a die 2 wide, the glow is 2.6 wide and border is 0.3, so the glow spans -0.3 to 2.3
		// in the die's coordinates.
		float border = (sizeMulti - 1f) * 0.5f * diceActorD20.getWidth();

		glow.setSize(diceActorD20.getWidth() * sizeMulti, diceActorD20.getHeight() * sizeMulti);
		glow.setPosition(-border, -border);
		diceActorD20.addActor(glow);
		glow.toBack();
	}
}
