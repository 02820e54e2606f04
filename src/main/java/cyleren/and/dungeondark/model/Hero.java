package cyleren.and.dungeondark.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Hero class loaded from data/heroes.json. The dictionary entries are templates: a game plays on a
 * copy made by CreateNewHero. hp and gold are public because CounterActor reads them by field name.
 */
public class Hero implements Json.Serializable {

    public int hp;

    public int gold;

    private String name;

    private HeroType type;

    private int maxhp;

    private int strength;

    private int dexterity;

    private int intellect;

    /**
     * False for the premium heroes until the purchase is known (Deck.UpdatePremiumHeroes).
     */
    private boolean available;

    /**
     * The class card; its name equals the hero's name and its two skills are the class skills.
     */
    private Item heroClassItem;

    public Hero() {
    }

    /**
     * Deep copy of a template, class item and skills included, so playing never changes the
     * dictionary entry.
     */
    public static Hero CreateNewHero(Hero template) {
        Json json = new Json();
        return json.fromJson(Hero.class, json.toJson(template));
    }

    public void write (Json json) {
        json.writeFields(this);
    }
    @Override
    public void read (Json json, JsonValue jsonData) {
        json.readFields(this,jsonData);
    }

    public String getName() {
        return name;
    }

    public HeroType getType() {
        return type;
    }

    public void setType(HeroType type) {
        this.type = type;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getMaxhp() {
        return maxhp;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getStrength() {
        return strength;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public int getDexterity() {
        return dexterity;
    }

    public void setDexterity(int dexterity) {
        this.dexterity = dexterity;
    }

    public int getIntellect() {
        return intellect;
    }

    public void setIntellect(int intellect) {
        this.intellect = intellect;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public Item getHeroClassItem() {
        return heroClassItem;
    }

    public void setHeroClassItem(Item heroClassItem) {
        this.heroClassItem = heroClassItem;
    }
}
