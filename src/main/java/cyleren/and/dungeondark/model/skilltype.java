/*
 * Names the skill and effect kinds the game tells apart: hero abilities, monster abilities,
 * encounter and barter effects, item skills, and darkness effects. The constants carry no data or
 * behavior of their own; code elsewhere compares against them, and UserParams keeps a list of them
 * as the current monster effects.
 */
package cyleren.and.dungeondark.model;

public  enum skilltype {

    lookNextDungoneCard,
    boulderTrapDexterityCheck,

    knightNobleBlood,
    knightTacticalStrike,

    priestLight,
    priestHolySmite,

    rogueScout,
    rogueSteal,



    ambushGoblinSpearman,
    stealGoblinThief,
    bolasGoblinArcher,
    weakenGoblinShaman,
    guideGoblinGuide,

    bruteforceOrcMarauder,
    battlerageOrcBersercer,
    blockOrcFighter,

    morphMimic,
    poisonSporeFungi,
    unstoppableOgre,
    stoneskinStoneGolem,
    flamestrikeRedDragon,
    bossreddragon,

    barterWhiteMage,
    encounterTreasureRoom,
    barterDarkWanderer,
    woundLivingArmor,
    encounterCage,
    encounterDragoniscoming,
    barterDungeonBlacksmith,
    encounterDartTrap,
    encounterFairy,
    encounterGoblinTrap,

    /**
     * Item skills mostly come as numbered pairs ending in 1 and 2.
     */
    glovesofdexterity1,glovesofdexterity2,
    chronosphere1,chronosphere2,
    claymore1,claymore2,
    heavysteelshield1,heavysteelshield2,
    wandofmagicmissiles1,wandofmagicmissiles2,
    tomeofsummoning1,tomeofsummoning2,
    goldenkey1,goldenkey2,
    beltofthegiantstrength1,
    beltofthegiantstrength2,
    bookofintellect1,
    bookofintellect2,
    daggeroftheblackcloak1,
    daggeroftheblackcloak2,
    wandoffortune1,
    wandoffortune2,
    RunAway,
    wound,
    failedcheck,
    darknessfairy,
    darknessfog,
    darknesshardenedsenses,
    darknessgoldthief,
    darknessbloodthirsty,
    darknessendlessmaze
}
