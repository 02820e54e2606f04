/*
 * Shows a texture region that shrinks in height on each draw until the actor removes itself;
 * StartAnimation must run before the first draw.
 */
package cyleren.and.dungeondark.actors.skilleffect;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class PartRegionActor extends Actor {
	
	
	private TextureRegion region, actualregion = new TextureRegion();
	private float part;
	private float div = 0.03f;
	
	public void StartAnimation(TextureRegion r){
		region = r;
		part = 1;
		setOrigin(Align.center);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		correctRegion();
		batch.draw(actualregion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight() * part, getScaleX(), getScaleY(), getRotation());
	}
	
	private void correctRegion(){
		// part falls by 0.03 per draw, so it is about 0.01 after 33 draws, and the 34th draw
		// queues the removal.
		part -= div;
		
		if(part <= 0){
			addAction(Actions.removeActor());
		}else{		
			actualregion.setRegion(region, 0, 0, region.getRegionWidth(), (int)(part * region.getRegionHeight()));			
		}
	}
}
