package cyleren.and.dungeondark.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * One-turn effect of an activated skill, kept in UserParams.instantEffects until the turn ends.
 */
public class Effect implements Json.Serializable {

    private skilltype type;

    /**
     * No-arg constructor for Json loading.
     */
    public Effect() {
    }

    public Effect(skilltype type) {
        this.type = type;
    }

    public skilltype getType() {
        return type;
    }

    public void write (Json json) {
        json.writeFields(this);
    }
    @Override
    public void read (Json json, JsonValue jsonData) {
        json.readFields(this,jsonData);
    }
}
