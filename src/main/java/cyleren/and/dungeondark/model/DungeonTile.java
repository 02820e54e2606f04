/*
 * One slot of a dungeon level: the card it holds plus resolved and opened flags, saved field by
 * field through Json.
 */
package cyleren.and.dungeondark.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class DungeonTile implements Json.Serializable{

    private String cardname;
    private boolean resolved;

    private boolean opened;

    /**
     * Json needs this to create tiles when loading.
     */
    public DungeonTile() {

    }

    /**
     * opened starts false; Deck.GenerateDungeonLevel makes every tile this way with resolved
     * false.
     */
    public DungeonTile(String name, boolean resolved) {
        this.cardname = name;
        this.resolved = resolved;
    }

    public void write (Json json) {
        json.writeFields(this);
    }
    @Override
    public void read (Json json, JsonValue jsonData) {
        json.readFields(this,jsonData);
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public boolean isResolved() {
        return resolved;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }
}
