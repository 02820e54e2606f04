/*
 * Wraps a skilltype with an itemused flag that Item sets, and looks up its tooltip text.
 */
package cyleren.and.dungeondark.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import cyleren.and.dungeondark.resource.GetText;

public class Skill implements  Json.Serializable {

    private skilltype type;

    /**
     * Starts false; Item.setUsed overwrites it.
     */
    private boolean itemused = false;

    public Skill() {}

    public Skill(skilltype t) {
        this.type = t;
    }

    public skilltype getType() {
        return type;
    }

    public void setType(skilltype type) {
        this.type = type;
    }

    public void write (Json json) {
        json.writeFields(this);
    }
    @Override
    public void read (Json json, JsonValue jsonData) {
        json.readFields(this,jsonData);
    }

    public boolean isItemused() {
        return itemused;
    }

    public void setItemused(boolean itemused) {
        this.itemused = itemused;
    }

    /**
     * Builds the key tooltip_ plus the lowercased type text and asks GetText for it; an unset type
     * throws NullPointerException.
     */
    public String GetDescription() {
        return GetText.getString(("tooltip" + "_" + getType().toString().toLowerCase() ));
    }


}
