/*
 * Lays out a fixed 4-by-3 board of tile actors for the current dungeon level and attaches touch
 * listeners to them. The single shared instance builds its twelve TileActors once.
 * FillByDungeonLevel binds each actor to a level tile and places it. The listener methods read
 * that tile state, so they need a fill first.
 */
package cyleren.and.dungeondark.actors.dungeonlevel;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.DungeonTile;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Size;

public class GameBoardGroup extends Group {

    private static int levelWidth = 4;
    private static int levelHeight = 3;
    /**
     * This must stay below levelWidth and levelHeight, because the constructor and the array size
     * read them during static initialisation. If they were declared later, they would still be 0
     * at that point and the board would be empty.
     */
    private static final GameBoardGroup ourInstance = new GameBoardGroup();
    // horizontal offset that centers the board on the camera
    public static float borderX = Size.CameraWidth * 0.5f - TileActor.TileSize * 0.5f * levelWidth;
    public static float borderY = 3.3f;
    public TileActor[] tileActorArray = new TileActor[levelWidth * levelHeight];

    public static GameBoardGroup getInstance() {
        return ourInstance;
    }

    private GameBoardGroup() {
        int counter = 0;
        // Fills the array column by column, so index = column * levelHeight + row; index 4 is
        // column 1, row 1.
        for (int i = 0; i < levelWidth; i++) {

            for (int j = 0; j < levelHeight; j++) {
                TileActor t = new TileActor(i, j);
                tileActorArray[counter] = t;
                counter++;
            }
        }
    }

    public void FillByDungeonLevel() {
        this.clear(); //remove all actors
        UserParams.getInstance().getCurrentDungeonLevel();
        for (int i = 0; i < tileActorArray.length; i++) {

            TileActor actor = tileActorArray[i];
            // The current level list must hold at least twelve tiles, in this same column-major
            // order.
            DungeonTile tile = UserParams.getInstance().getCurrentDungeonLevel().get(i);
            actor.setTile(tile);
            this.addActor(actor);
            SetActorPosition(actor);
        }
        this.setSize(TileActor.TileSize * levelWidth, TileActor.TileSize * levelHeight);
    }

    private void SetActorPosition(TileActor tileActor) {
        tileActor.setPosition(borderX + TileActor.TileSize * tileActor.getGridx(),
                borderY + TileActor.TileSize * tileActor.getGridy());
    }

    public void AddChooseCurrentEncounterListeners(InputListener listener) {
        for (TileActor actor : tileActorArray) {
            // Opened ladder tiles gain the listener and keep their other listeners. Any unresolved
            // tile then has its listeners replaced, so an unresolved ladder ends up with just this
            // one.
            if (actor.getTile().isOpened() && actor.getTile().getCardname().equals(GameConstants.LadderString)) { // ladder
                actor.addListener(listener);
            }
            if (actor.getTile().isResolved() == false) {
                actor.clearListeners();
                actor.addListener(listener);
            }
        }

    }

    public void AddOpenListeners(InputListener listener) {
        for (TileActor actor : tileActorArray) {
            if (!actor.getTile().isOpened() && !actor.getTile().isResolved()) {
                actor.clearListeners();
                actor.addListener(listener);
            }
        }
    }
}
