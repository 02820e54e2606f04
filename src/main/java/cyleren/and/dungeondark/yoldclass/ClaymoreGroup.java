/*
 * Builds one eagerly created group of four dagger sprites arranged in a cross around the group's
 * origin. UpdatePosition sizes each sprite and sets its offset and rotation from a target size.
 * AddClaymoreEffect attaches the group to another group, sized to that group's width, and grows it
 * from half scale. Show instead puts it on the main stage at full scale.
 */
package cyleren.and.dungeondark.yoldclass;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.resource.Assets;

public class ClaymoreGroup extends Group {
    /**
     * Default size in stage units, used both for each sprite and as the size passed to
     * UpdatePosition.
     */
    public static final float Size =1.5f;
    // singleton
    private static final ClaymoreGroup ourInstance = new ClaymoreGroup();
    // Swords
    private ArrayList<SimpleActor> swords;

    public static ClaymoreGroup getInstance(){
        return ourInstance;
    }

    /**
     * The rotations set in this loop are replaced by the UpdatePosition call at the end.
     */
    private ClaymoreGroup(){
        swords = new ArrayList<SimpleActor>();
        for(int i =0; i<4; i++){
            SimpleActor a = new SimpleActor();
            a.setSize(Size, Size);
            a.setOrigin(Align.center);
            swords.add(a);
            a.setRegion(Assets.DaggerRegion);
            if(i==0)a.setRotation(90);
            if(i==1)a.setRotation(180);
            if(i==2)a.setRotation(270);
            if(i==3)a.setRotation(0);
            addActor(a);
        }
        UpdatePosition(Size);
    }

    /**
     * sets position based on group size
     */
    public void UpdatePosition(float ActorSize){
        // Example: for an ActorSize of 1.5, swordSize is 1.35, half is 0.675 and border is 0.075.
        float swordSize = ActorSize*0.9f;
        float half = 0.5f*swordSize;
        float border = (ActorSize-swordSize)*0.5f;
        for(int i=0; i< swords.size(); i++){
            SimpleActor a = swords.get(i);
            a.setSize(swordSize, swordSize);
            a.setOrigin(Align.center);
            // Sprite 0 sits right of the origin, 1 below, 2 left and 3 above, each offset by half
            // a sprite.
            if(i==0){
                a.setRotation(180);
                a.setPosition(half, 0);
            }
            if(i==1){
                a.setRotation(90);
                a.setPosition(0, -half);
            }
            if(i==2){
                a.setRotation(0);
                a.setPosition(-half, 0);
            }
            if(i==3){
                a.setRotation(270);
                a.setPosition(0, half);
            }
        }
        // Shifts the whole cross by the margin left over from shrinking the sprites to 90%.
        setPosition(border, border);
    }

    public void AddClaymoreEffect(Group effectedGroup){
        // The sprites are resized to the target group's width, so that group needs a width set
        // beforehand.
        UpdatePosition(effectedGroup.getWidth());
        // getting ready
        setScale(0.5f);
        // add to effected object as effect
        effectedGroup.addActor(this);
        float duration =2;
        addAction(Actions.scaleTo(1, 1, duration));
        // Moves the group to the back of the target's children, so it draws behind them.
        toBack();
    }

    public void Show(){
        // Resets any scale left from an unfinished grow effect.
        setScale(1, 1);
        twod.stage.addActor(this);
    }


}
