/*
 * Draws one board cell as a tile background. While its tile is unresolved, a card-sized cover is
 * centred on it, showing the card face once the tile is opened. Every setTile rebuilds the
 * children from the reused background and cover actors.
 */
package cyleren.and.dungeondark.actors.dungeonlevel;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import cyleren.and.dungeondark.actors.CardActor;
import cyleren.and.dungeondark.actors.SimpleActor;
import cyleren.and.dungeondark.model.DungeonTile;
import cyleren.and.dungeondark.resource.Assets;

public class TileActor extends Group {
    public static float TileSize = 1.6f;
    /**
     * Computed once from TileSize when the class loads, so changing TileSize later leaves these
     * card sizes unchanged.
     */
    public static float cardWidth = TileSize*0.5f; //when opened displays a card inside tile
    public static float cardHeight = TileSize*0.65f;
    private DungeonTile tile;
    public SimpleActor background = new SimpleActor();
    public SimpleActor cover = new SimpleActor();
    private int gridx;
    private int gridy;
    public TileActor(){

    }
    public TileActor(int x, int y){
        gridx = x;
        gridy = y;
    }

    public DungeonTile getTile() {
        return tile;
    }

    public void setTile(DungeonTile tile) {
        this.tile = tile;
        updateActors();
        setOrigin(Align.center);
    }

    private void updateActors(){
        // Clearing first lets repeated setTile calls rebuild the same two actors instead of
        // stacking them.
        this.clear(); //remove all actors
        background.setRegion(Assets.atTools.findRegion("tile2"));
        cover.setRegion(Assets.atTools.findRegion("cardcover"));

        background.setScale(1,1);
        background.setSize(TileSize,TileSize);
        background.setOrigin(Align.center);
        cover.setScale(1,1);
        cover.setSize(cardWidth,cardHeight);
        // Centres the card: with TileSize 1.6 the cover is 0.8 by 1.04 and sits at (0.4, 0.28).
        cover.setPosition((TileSize-cardWidth)*0.5f,(TileSize-cardHeight)*0.5f);
        cover.setOrigin(Align.center);
        this.addActor(background); // tile background image
        if(getTile().isOpened()){
            // Overrides the card-back region set above, so only opened tiles show their card.
            cover.setRegion(CardActor.GetCardRegion(getTile().getCardname()));
        }
        if(tile.isResolved()==false) {
            this.addActor(cover); //this is card background or some simple effect, like ladder
        }
    }

    public int getGridx() {
        return gridx;
    }

    public void setGridx(int gridx) {
        this.gridx = gridx;
    }

    public int getGridy() {
        return gridy;
    }

    public void setGridy(int gridy) {
        this.gridy = gridy;
    }
}
