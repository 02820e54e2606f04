/*
 * Plays the cleric hammer smite on the encounter card. A single shared instance holds one hammer
 * sprite. AnimateAction resets the hammer and places it near the camera's right edge. It turns the
 * hammer by half the angle toward the card and flies it there while it shrinks. Meanwhile the
 * encounter actor shrinks and is removed, so both finish after Duration.
 */
package cyleren.and.dungeondark.actors.skilleffect;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.actors.gameactors.GameActors;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.Size;

public class PriestHolySmiteActor extends Actor {

	/* Singleton ***********************************************************************************************************************************/
	private static PriestHolySmiteActor instance;
	public static PriestHolySmiteActor getInstance(){
		if(instance == null){
			instance = new PriestHolySmiteActor();
			
		}
		return instance;
	}
	
	/* STATIC ***************************************************************************************************************************************/	
	public static final float ActorSize = 1.5f;
	public static final float Duration = 0.8f;
	
	
	
	SimpleActor hammer;
	
	/**
	 * The hammer actor is created once and reused by every AnimateAction call, which resets it.
	 */
	PriestHolySmiteActor(){
		super();
		hammer = new SimpleActor();
		
		hammer.setRegion(Assets.atAbilities.findRegion("clericHammerOfGod_active"));
		hammer.setSize(ActorSize, ActorSize);
	}
	
	public void AnimateAction(){
		
		// The hammer itself is added to the stage; this actor never is.
		hammer.setPosition(Size.CameraWidth - 0.2f ,  0.5f);
		// The last cast left it faded out, at half size and turned.
		hammer.getColor().a = 1;
		hammer.setScale(1);
		hammer.setRotation(0);
		twod.stage.addActor(hammer);
		
		CardActor encounterActor = GameActors.EncounterActor;
		Vector2 targetPosition = new Vector2();
		targetPosition.x = encounterActor.getX() + encounterActor.getWidth() * 0.5f * encounterActor.getScaleX();
		targetPosition.y = encounterActor.getY() + encounterActor.getHeight() * 0.5f * encounterActor.getScaleY();
		
		//calc the angle
		float angle = (float)CalculateAngleBetweenTwoPoint(targetPosition.x, targetPosition.y, hammer.getX(), hammer.getY());		
		hammer.addAction(Actions.sequence(Actions.rotateBy(angle * 0.5f, 0.01f), Actions.parallel(Actions.scaleTo(0.5f, 0.5f, Duration), Actions.moveTo(targetPosition.x, targetPosition.y, Duration)), Actions.fadeOut(0.01f), Actions.removeActor()));
		// A delay of 0.8 * 0.8 = 0.64 s plus 0.16 s of shrinking ends at 0.8 s, when the hammer
		// reaches the target.
		encounterActor.addAction(Actions.sequence(Actions.delay(Duration * 0.8f), Actions.scaleTo(0.2f, 0.2f, Duration * 0.2f), Actions.removeActor()));
		
	}
	
	/**
	 * Returns the direction from (ex, ey) to (cx, cy) in degrees, measured counter-clockwise from
	 * +x. For example, c = (1, 0) and e = (2, 1) give atan2(-1, -1) = -135, which is returned as
	 * 225.
	 */
	public static double CalculateAngleBetweenTwoPoint(float cx, float cy, float ex, float ey  )
	{
		double dy = cy - ey;
		double dx = cx - ex;
		double theta = Math.atan2(dy, dx); // range (-PI, PI]
		theta = theta / Math.PI * 180; // rads to degs, range (-180, 180]

		if(theta < 0) theta = 360 + theta; // range [0, 360)
		return theta;
	}
}
