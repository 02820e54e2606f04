/*
 * Builds name arrays from Deck's static dictionaries and holds static skilltype and card-name
 * arrays that group skills and monsters into categories. The list methods read Deck.HeroDictionary
 * and Deck.CardDictionary directly, so Deck.Initialize must have run first. Their order follows
 * HashMap iteration, which is unspecified. The arrays are public and mutable, and a skill may sit
 * in several of them; this class only declares membership.
 */
package cyleren.and.dungeondark.model;

import java.util.ArrayList;

import cyleren.and.dungeondark.resource.CardNames;

public class GameList {

    /**
     * Returns the dictionary keys, not anything read from the Hero objects.
     */
    public static Object[] GetListHeroClass () {
        return Deck.HeroDictionary.keySet().toArray();
    }

    /**
     * Collects each Monster card's name field, not its dictionary key.
     */
    public static Object[] GetListMonsters () {
        ArrayList<String> monsterList = new ArrayList<String>();
        for (Card card : Deck.CardDictionary.values()) {
            if (card.getType() == CardType.Monster)
                monsterList.add(card.getName());
        }
        return monsterList.toArray();
    }

    /**
     * Same pattern as GetListMonsters, filtered on Item.
     */
    public static Object[] GetListItems () {
        ArrayList<String> itemList = new ArrayList<String>();
        for (Card card : Deck.CardDictionary.values()) {
            if (card.getType() == CardType.Item)
                itemList.add(card.getName());
        }
        return itemList.toArray();
    }

    /**
     * A card has one type, so the two independent checks add each monster or event card once, in a
     * single pass.
     */
    public static Object[] GetListENCOUNTERS () {
        ArrayList<String> resList = new ArrayList<String>();
        for (Card card : Deck.CardDictionary.values()) {
            if (card.getType() == CardType.Monster)
                resList.add(card.getName());
            if (card.getType() == CardType.Event)
                resList.add(card.getName());
        }
        return resList.toArray();
    }


    /**
     * priestLight, chronosphere1 and rogueScout also appear in SkillsCanActivatedInCheckEventList;
     * being in one list says nothing about the other.
     */
    public static skilltype[] SkillsCanActivatedInBattleList = {skilltype.knightTacticalStrike, skilltype.priestLight,
                                                                skilltype.priestHolySmite, skilltype.rogueSteal,
                                                                skilltype.rogueScout, skilltype.glovesofdexterity2,
                                                                skilltype.chronosphere1, skilltype.claymore1,
                                                                skilltype.heavysteelshield1, skilltype.wandofmagicmissiles1,
                                                                skilltype.wandofmagicmissiles2, skilltype.tomeofsummoning1,
                                                                skilltype.tomeofsummoning2};

    public static skilltype[] SkillsCanActivatedInCheckEventList = {skilltype.knightNobleBlood, skilltype.priestLight,
                                                                    skilltype.glovesofdexterity1, skilltype.chronosphere1,
                                                                    skilltype.bookofintellect1, skilltype.beltofthegiantstrength1,
                                                                    skilltype.rogueScout};

    /**
     * daggeroftheblackcloak2 sits here, in passiveCheckEventList and in GoldSkillTypeList.
     */
    public static skilltype[] passiveBattleList = {skilltype.beltofthegiantstrength2, skilltype.claymore2,
                                                    skilltype.heavysteelshield2, skilltype.daggeroftheblackcloak2};

    public static skilltype[] passiveCheckEventList = {skilltype.daggeroftheblackcloak2};

    public static skilltype[] darknessEffects = {skilltype.darknessbloodthirsty, skilltype.darknessendlessmaze,
                                                 skilltype.darknessfog, skilltype.darknesshardenedsenses,
                                                 skilltype.darknessgoldthief};

    public static skilltype[] UpgradedAndFirstSkillGone = {skilltype.claymore1, skilltype.wandofmagicmissiles1,
                                                           skilltype.wandoffortune1};

    /**
     * Besides the six knight, priest and rogue skills, RunAway, wound and failedcheck are
     * included.
     */
    public static skilltype[] ArrayHeroSkillType = {skilltype.knightNobleBlood, skilltype.knightTacticalStrike,
                                                    skilltype.priestHolySmite, skilltype.priestLight,
                                                    skilltype.rogueScout, skilltype.rogueSteal, skilltype.RunAway,
                                                    skilltype.wound, skilltype.failedcheck};

    /**
     * The event and monster encounter lists share rogueScout and chronosphere2, and each has one
     * item skill the other lacks.
     */
    public static skilltype[] EncounterEventSkillList = {skilltype.bookofintellect2, skilltype.rogueScout, skilltype.chronosphere2};

    public static skilltype[] EncounterMonsterSkillList = {skilltype.daggeroftheblackcloak1, skilltype.rogueScout, skilltype.chronosphere2};

    /**
     * Mixes an item skill with two darkness skills; darknessgoldthief is also in darknessEffects.
     */
    public static skilltype[] GoldSkillTypeList = {skilltype.daggeroftheblackcloak2, skilltype.darknessfairy, skilltype.darknessgoldthief};

    public static skilltype[] RewardSkillList = {skilltype.wandoffortune1, skilltype.wandoffortune2};

    /**
     * Unlike the skill arrays, these hold card-name strings from CardNames.
     */
    public static String[] MonstersWithEventsBeforeCombat = {CardNames.goblinshaman, CardNames.goblinspearman};

    public static String[] MonstersWithEventsAfterCombat = {CardNames.fungi};

    /**
     * The widest list here, mixing hero skills, item skills and RunAway; no darkness skill
     * appears.
     */
    public static skilltype[] SkillsHaveActivatedAbility = {skilltype.knightNobleBlood, skilltype.knightTacticalStrike,
                                                            skilltype.priestHolySmite, skilltype.priestLight,
                                                            skilltype.rogueSteal, skilltype.rogueScout,
                                                            skilltype.glovesofdexterity1, skilltype.tomeofsummoning1,
                                                            skilltype.tomeofsummoning2, skilltype.wandoffortune1,
                                                            skilltype.wandoffortune2, skilltype.wandofmagicmissiles1,
                                                            skilltype.wandofmagicmissiles2, skilltype.glovesofdexterity2,
                                                            skilltype.chronosphere1, skilltype.chronosphere2,
                                                            skilltype.bookofintellect1, skilltype.bookofintellect2,
                                                            skilltype.glovesofdexterity2, skilltype.heavysteelshield1,
                                                            skilltype.beltofthegiantstrength1, skilltype.claymore1,
                                                            skilltype.RunAway, skilltype.daggeroftheblackcloak1};
}
