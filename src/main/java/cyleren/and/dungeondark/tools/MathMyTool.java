/*
 * Static helpers for scene2d layout and geometry: centring actors and groups in an area, angles
 * between points, origin offsets, array membership, and scaling stage coordinates to the HUD by
 * Size.ppX and Size.ppY.
 */
package cyleren.and.dungeondark.tools;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Size;

public class MathMyTool {
    public static void SetPositionInCenter(Group group, float targetWidth, float targetHeight) {
        // Uses the scaled size: width 100 at scaleX 0.5 in a target 400 wide gives x = (400 - 50)
        // * 0.5 = 175.
        group.setPosition((targetWidth- group.getWidth()*group.getScaleX())*0.5f,(targetHeight- group.getHeight()*group.getScaleY())*0.5f);
    }
    public static Vector2 getPositionInCenter(Group group, float targetWidth, float targetHeight) {
       // Ignores scale, unlike SetPositionInCenter for groups: width 100 in a target 400 wide
       // gives x 150 whatever the scale.
       return new Vector2((targetWidth- group.getWidth())*0.5f,(targetHeight- group.getHeight())*0.5f);
    }
    public static Vector2 getPositionInCenter(Actor actor, float targetWidth, float targetHeight) {
        return new Vector2((targetWidth- actor.getWidth())*0.5f,(targetHeight- actor.getHeight())*0.5f);
    }
    public static void SetPositionInCenter(Actor actor, float targetWidth, float targetHeight) {
        actor.setPosition((targetWidth- actor.getWidth())*0.5f,(targetHeight- actor.getHeight())*0.5f);
    }
    public static Rectangle GetRectangleForGroup(Group group){
        return new Rectangle(group.getX(),group.getY(),group.getWidth(),group.getHeight());
    }

    public static double CalculateAngleBetweenTwoPoint(float centerX,float centerY,float pointInitialX,float pointInitialY)
    {
    	// angle in degrees from the second point to the first, normalized to [0, 360)
    	double angle = Math.atan2(centerY - pointInitialY, centerX - pointInitialX) / Math.PI * 180.0d;
    	// atan2 yields (-180, 180] here, so a negative result such as -90 becomes 270; center
    	// (0,0) with point (1,0) gives 180.
    	if (angle < 0.0d) {
    	    angle += 360.0d;
    	}
    	return angle;
    }

    public static double CalculateAngleBetweenTwoPoint2(float point1x,float point1y,float point2x,float point2y) {
        // Direction from point1 to point2 in (-180, 180], not normalized: (0,0) to (0,-1) gives
        // -90.
        return Math.atan2(point2y - point1y, point2x - point1x) * 180.0d / Math.PI;
    }

    public static void CorrectActorPositionOriginCenter(Actor actor, float targetScale, Vector2 pos){
        // Moves pos in place by half the scaled size: width 40 at scale 2 adds 40 to x.
        pos.set( pos.x+ actor.getWidth()*0.5f*targetScale,pos.y+ actor.getHeight()*0.5f*targetScale);
    }

    public static boolean enumInArray(skilltype type,skilltype[] skills){
        boolean res=false;
        // Identity comparison that stops at the first match; an empty array gives false.
        for(skilltype sk : skills) {
            if(sk==type){
                res=true;
                break;
            }
        }
        return res;
    }

    /**
     * Calls equals on name, so a null name throws once the array is non-empty. Null elements are
     * fine.
     */
    public static boolean stringInArray(String name,String[] names){
        for(int i=0;i<names.length;i++) {
            if(name.equals(names[i])) return true;
        }
        return false;
    }

    public static Vector2 getPositionInHUDbasedOnGameStagePosition(float gameStageX,float gameStageY){
        // Multiplies each axis by its factor: (2, 3) with ppX and ppY of 32 becomes (64, 96).
        float resx=gameStageX*Size.ppX;
        float resy=gameStageY*Size.ppY;
        return new Vector2(resx,resy);
    }
}
