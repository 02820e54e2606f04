/*
 * Holds one card's data as loaded from JSON: kind, name, up to two abilities, boss flag, monster
 * hit points, defence and gold values, and an event-check attribute with its number. Both
 * serialization hooks hand off to Json's field reflection, so JSON keys must match these field
 * names exactly. The class does no validation and no arithmetic: every setter stores its value as
 * given, and game logic elsewhere reads and changes the fields.
 */
package cyleren.and.dungeondark.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Card implements Json.Serializable {

    private boolean boss;

    private int monsterHp;

    /**
     * Stored apart from monsterHp; no method here copies one into the other, so a caller has to
     * set it before relying on it.
     */
    private int currentHp;

    private int monsterDefence;

    private int monsterGold;

    private int monsterGoldDice;

    private int monsterGoldPenalty;

    private CardType type;

    private String name;

    /**
     * Item's constructor wraps ability1 and ability2 into its two Skill objects.
     */
    private skilltype ability1;

    private skilltype ability2;

    private Attribute eventCheck;

    private int eventCheckNumber;

    private int currentMonsterDefence;

    public CardType getType() {return type;}

    public void setType(CardType type) {this.type = type;}

    public String getName() {return name;}

    public void setName(String name) {this.name = name;}

    public skilltype getAbility1() {return ability1;}

    public void setAbility1(skilltype ability) {this.ability1 = ability;}

    public int getMonsterDefence() {return monsterDefence;}

    public void setMonsterDefence(int monsterDefence) {this.monsterDefence = monsterDefence;}

    public int getMonsterGoldDice() {return monsterGoldDice;}

    public void setMonsterGoldDice(int monsterGoldDice) {this.monsterGoldDice = monsterGoldDice;}

    public int getMonsterGoldPenalty() {return monsterGoldPenalty;}

    public void setMonsterGoldPenalty(int monsterGoldPenalty) {this.monsterGoldPenalty = monsterGoldPenalty;}

    public Attribute getEventCheck() {return eventCheck;}

    public void setEventCheck(Attribute eventCheck) {this.eventCheck = eventCheck;}

    public int getEventCheckNumber() {return eventCheckNumber;}

    public void setEventCheckNumber(int eventCheckNumber) {this.eventCheckNumber = eventCheckNumber;}

    /**
     * Writes every serializable field under its own name, so renaming a field changes the saved
     * format.
     */
    public void write (Json json) {
        json.writeFields(this);
    }
    @Override
    public void read (Json json, JsonValue jsonData) {
        json.readFields(this,jsonData);
    }


    public boolean isBoss() {
        return boss;
    }

    public void setBoss(boolean boss) {
        this.boss = boss;
    }

    public skilltype getAbility2() {
        return ability2;
    }

    public void setAbility2(skilltype ability2) {
        this.ability2 = ability2;
    }

    public int getCurrentMonsterDefence() {
        return currentMonsterDefence;
    }

    public int getMonsterGold() {
        return monsterGold;
    }

    public void setMonsterGold(int monsterGold) {
        this.monsterGold = monsterGold;
    }

    public int getMonsterHp() {
        return monsterHp;
    }

    public void setMonsterHp(int monsterHp) {
        this.monsterHp = monsterHp;
    }

    public int getCurrentHp() {
        return currentHp;
    }

    public void setCurrentHp(int currentHp) {
        this.currentHp = currentHp;
    }

    public void setCurrentMonsterDefence(int currentMonsterDefence) {
        this.currentMonsterDefence = currentMonsterDefence;
    }
}
