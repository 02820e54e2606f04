/*
 * Lays out one EffectActor per darkness effect held in UserParams, either as a column beside the
 * lamp on the battle screen or as a row near the top of the dungeon screen. Four actors and four
 * position vectors are made once and reused, so the effect list must hold no more than four
 * entries. UpdateEffects computes positions for the current mode, rebuilds the children, binds
 * each actor to its effect and sizes the group. The two Show methods set the mode before calling
 * it, then place the group.
 */
package cyleren.and.dungeondark.actors.hero;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import cyleren.and.dungeondark.ScreenManager.twod;
import cyleren.and.dungeondark.actors.EffectActor;
import cyleren.and.dungeondark.actors.special.LampActor;
import cyleren.and.dungeondark.model.DarknessEffect;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.model.skilltype;
import cyleren.and.dungeondark.resource.Size;

public class DarknessEffectGroup extends Group {

    public static float PositionX;
    public static float PositionY;

    private static DarknessEffectGroup instance;
    private ArrayList<EffectActor> effectActorList = new ArrayList<>();

    private int align = 0;

//On battle screen 0: a single column. On dungeon screen 1: a row, or a 2x2 grid for four effects

    private Vector2[] positions = new Vector2[4];


    DarknessEffectGroup()
    {
        for(int i=0;i<4;i++)
        {
            EffectActor effectActor = new EffectActor();
            getEffectActorList().add(effectActor);
            Vector2 position = new Vector2();
            positions[i]=position;
        }
    }

    /**
     * Neighbours are spaced 1.1 actor sizes apart, which leaves a gap of a tenth of a size. Only
     * the first currentEffectSize entries are rewritten; later ones keep old values.
     */
    private void SetPositions(int currentEffectSize)
    {
        for(int i =0;i<currentEffectSize;i++)
        {
            Vector2 position = positions[i];
            if(align == 0)
            {
                // The column grows upward, since y rises with the index.
                position.set(0,i* EffectActor.EffectActorSize *1.1f);
            }
            if(align == 1)
            {
                if(currentEffectSize>=4)
                {
                    // With four effects index i goes to column i%2 and row i/2, so index 3 lands
                    // at column 1, row 1.
                    int column = i%2;
                    int row = i/2;
                    position.set(column* EffectActor.EffectActorSize *1.1f,row* EffectActor.EffectActorSize *1.1f);
                }
                else
                {
                    position.set(i* EffectActor.EffectActorSize *1.1f,0);
                }

            }
        }
    }


    public static DarknessEffectGroup getInstance()
    {
        if (instance == null)
        {
            instance = new DarknessEffectGroup();
        }
        return instance;
    }

    public void UpdateEffects()
    {
        int currentEffectNumber = UserParams.getInstance().getDarknesseffects().size();
        SetPositions(currentEffectNumber);
        // Removes the actors of the previous update before the current effects are added back in
        // list order.
        clear();

        for(int i =0;i<currentEffectNumber;i++)
        {
            DarknessEffect e = UserParams.getInstance().getDarknesseffects().get(i);
            EffectActor effectActor = getEffectActorList().get(i);
            effectActor.setEffect(e);
            // Scale is reset so each reused actor is drawn at full size, whatever scale it had
            // before.
            effectActor.setScale(1f,1f);
            addActor(effectActor);
            effectActor.AddTooltipListener();
            Vector2 position = positions[i];
            effectActor.setPosition(position.x,position.y);

        }
        float width;
        float height;
        if(align == 0)
        {
            width = EffectActor.EffectActorSize;
            // The child count equals the effect count after the loop, so three effects give a
            // height of 3.3 actor sizes.
            height = EffectActor.EffectActorSize *1.1f* DarknessEffectGroup.getInstance().getChildren().size;
            setSize(width,height);

        }
        else
        {
            // In row mode four effects fill a 2x2 block and fewer fill one row: three effects give
            // width 3.3 and height 1 actor sizes, and no effects give width 0.
            height = currentEffectNumber==4?2:1;
            height*=EffectActor.EffectActorSize;

            width = currentEffectNumber==4?2:currentEffectNumber;
            width*= EffectActor.EffectActorSize *1.1f;
            setSize(width,height);
        }



    }

    public void ShowOnBattleScreen()
    {
        align = 0;
        setScale(1f,1f);
        UpdateEffects();
        twod.stage.addActor(this);

        // The group hangs below the lamp, offset down by 1.1 times its own height, so
        // UpdateEffects has to set that height first.
        setPosition(LampActor.getInstance().getX()+0.19f+0.02f,LampActor.getInstance().getY()-1.1f*this.getHeight());
    }

    public void ShowOnDungeonScreen()
    {
        align = 1;
        setScale(1f,1f);
        UpdateEffects();

        float minusHeight;
        // The drop from the top is 1.5 actor sizes for a single row and 2.4 for the 2x2 grid,
        // while x centers the group on the camera width.
        if(UserParams.getInstance().getDarknesseffects().size()<=3)
        {
            minusHeight = 1.5f* EffectActor.EffectActorSize;
        }
        else
        {
            minusHeight = 2.4f* EffectActor.EffectActorSize;
        }
        setPosition(0.5f*(Size.CameraWidth-this.getWidth()),Size.CameraHeight-minusHeight);
        twod.stage.addActor(this);
    }

    public EffectActor getEffectActor(skilltype type)
    {
        EffectActor actor;
        for(Actor e:this.getChildren())
        {
            // Every child is cast to EffectActor, so only EffectActors may be added to this group.
            // The method returns the first child whose effect has the given type, or null if none
            // does.
            actor = (EffectActor) e;
            if(actor != null)
            {
                if(actor.getEffect().getType() == type)
                {
                    return actor;
                }
            }
        }
        return null;
    }

    public ArrayList<EffectActor> getEffectActorList() {
        return effectActorList;
    }
}
