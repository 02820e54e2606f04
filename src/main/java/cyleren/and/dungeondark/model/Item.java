/*
 * An owned item created from a Card: its two abilities become Skill objects, and it tracks upgrade
 * and used flags. setUsed pushes the used flag onto both skills, and setUpgrade hands the item to
 * GameLogicModifyUP.UpgradeItem on every call. Loading through Json.readFields sets fields
 * directly, so neither setter's side effect runs on load.
 */
package cyleren.and.dungeondark.model;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import cyleren.and.dungeondark.GameLogic.GameLogicModifyUP;
import cyleren.and.dungeondark.resource.CardNames;

public class Item implements Json.Serializable{

    private String name;

    private Skill skill1;

    private Skill skill2;

    private boolean upgrade;

    private boolean used;

    /**
     * setUpgrade(false) runs before the skills are assigned, so UpgradeItem sees skill1 and skill2
     * still null here.
     */
    public Item(Card c) {
        this.setName(c.getName());
        this.setUpgrade(false);
        skill1 = new Skill(c.getAbility1());
        skill2 = new Skill(c.getAbility2());
    }

    public Item() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
        GameLogicModifyUP.UpgradeItem(this);
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
        SetUsedSkills();
    }

    /**
     * The null checks cover items made with the no-argument constructor.
     */
    private void SetUsedSkills() {
        if (skill1 != null)
            skill1.setItemused(isUsed());
        if (skill2 != null)
            skill2.setItemused (isUsed());
    }

    public void write (Json json) {
        json.writeFields(this);
    }
    @Override
    public void read (Json json, JsonValue jsonData) {
        json.readFields(this,jsonData);
    }

    public Skill getSkill2() {
        return skill2;
    }

    public void setSkill2(Skill skill2) {
        this.skill2 = skill2;
    }

    public Skill getSkill1() {
        return skill1;
    }

    public void setSkill1(Skill skill1) {
        this.skill1 = skill1;
    }

    /**
     * Throws NullPointerException if name was never set.
     */
    public boolean isHeroClassItem() {
        return getName().equals(CardNames.knight) || getName().equals(CardNames.priest) || getName().equals(CardNames.rogue);
    }
}
