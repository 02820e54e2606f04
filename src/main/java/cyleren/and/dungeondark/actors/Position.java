/*
 * Holds fixed screen positions, in world units, for goblin traps and for items laid out in two
 * columns. The static block fills the two public lists when the class is first used, so Size
 * camera values must be ready by then. itemsPositions builds a new list on every call, with two or
 * four positions depending on the count it is given.
 */
package cyleren.and.dungeondark.actors;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

import cyleren.and.dungeondark.resource.Size;

public class Position
{
    /**
     * This block sits above the list declarations; it works because those declarations have no
     * initialiser that would overwrite what the block assigns.
     */
    static
    {
        CreateGoblinTrapPositions();
        CreateItemPositions();
    }

    private static void CreateItemPositions()
    {
        itemPositions= new ArrayList<Vector2>();

        Vector2 position1=new Vector2(Size.CameraWidth*0.1f, Size.CameraHeight*0.25f);
        // The right column's left edge sits 1.9 units short of 90% of the camera width.
        Vector2 position2=new Vector2(Size.CameraWidth*0.9f - 1.9f, Size.CameraHeight*0.25f);
        Vector2 position3=new Vector2(Size.CameraWidth*0.1f, Size.CameraHeight*0.5f);
        Vector2 position4=new Vector2(Size.CameraWidth*0.9f - 1.9f, Size.CameraHeight*0.5f);

        itemPositions.add(position1);
        itemPositions.add(position2);
        itemPositions.add(position3);
        itemPositions.add(position4);
    }

    private static void CreateGoblinTrapPositions()
    {
        goblinTrapPositions = new ArrayList<Vector2>();

        // Trap columns sit further out, at 5% and 85%, with rows at 40% and 10% of the camera
        // height.
        Vector2 position1=new Vector2(Size.CameraWidth*0.05f, Size.CameraHeight*0.4f);
        Vector2 position2=new Vector2(Size.CameraWidth*0.85f - 1.9f, Size.CameraHeight*0.4f);
        Vector2 position3=new Vector2(Size.CameraWidth*0.05f, Size.CameraHeight*0.1f);
        Vector2 position4=new Vector2(Size.CameraWidth*0.85f - 1.9f, Size.CameraHeight*0.1f);

        goblinTrapPositions.add(position1);
        goblinTrapPositions.add(position2);
        goblinTrapPositions.add(position3);
        goblinTrapPositions.add(position4);
    }

    public static ArrayList<Vector2> goblinTrapPositions;
    public static ArrayList<Vector2> itemPositions;


    /**
     * Any count of 2 or less, including 0, gives one row at 30% height; any larger count gives
     * exactly four positions, with rows at 20% and 50%.
     */
    public static ArrayList<Vector2> itemsPositions(int actorListSize)
    {
        ArrayList<Vector2> positions = new ArrayList<Vector2>();

        if(actorListSize<=2)
        {
            Vector2 position1=new Vector2(Size.CameraWidth*0.1f, Size.CameraHeight*0.3f);
            Vector2 position2=new Vector2(Size.CameraWidth*0.9f - 1.9f, Size.CameraHeight*0.3f);
            positions.add(position1);
            positions.add(position2);
        }
        else
        {
            Vector2 position1=new Vector2(Size.CameraWidth*0.1f, Size.CameraHeight*0.2f);
            Vector2 position2=new Vector2(Size.CameraWidth*0.9f - 1.9f, Size.CameraHeight*0.2f);
            Vector2 position3=new Vector2(Size.CameraWidth*0.1f, Size.CameraHeight*0.5f);
            Vector2 position4=new Vector2(Size.CameraWidth*0.9f - 1.9f, Size.CameraHeight*0.5f);

            positions.add(position1);
            positions.add(position2);
            positions.add(position3);
            positions.add(position4);
        }
        return  positions;
    }



}
