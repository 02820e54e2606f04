package cyleren.and.dungeondark.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Effect of a darkness card (or of the fairy), kept in UserParams.darknesseffects for the current
 * dungeon level. Its skill is what the gold effect list shows.
 */
public class DarknessEffect implements Json.Serializable {

    private Skill skill;

    /**
     * No-arg constructor for Json loading.
     */
    public DarknessEffect() {
    }

    public DarknessEffect(skilltype type) {
        this.skill = new Skill(type);
    }

    public skilltype getType() {
        return skill.getType();
    }

    public Skill getSkill() {
        return skill;
    }

    public void write (Json json) {
        json.writeFields(this);
    }
    @Override
    public void read (Json json, JsonValue jsonData) {
        json.readFields(this,jsonData);
    }
}
