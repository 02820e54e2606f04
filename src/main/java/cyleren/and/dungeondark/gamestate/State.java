package cyleren.and.dungeondark.gamestate;

/**
 * The game states, one per state class in gamestate/states; saves store these names, so they keep
 * their spelling.
 */
public enum State {
    ChooseHero,
    ChooseGameMode,
    Intro,
    NextEncoutner,
    MonsterEncounter,
    EventEncoutner,
    ItemEncounter,
    LadderEncounter,
    Battle,
    BattleAfterRoll,
    WinBattle,
    RunAway,
    CheckEvent,
    CheckEventAfterRoll,
    CheckEventHeavySteelShield,
    CheckSucceed,
    CheckFailed,
    PuzzleRoom,
    RemoveExtraItem,
    StealItem,
    SellItem,
    UpgradeItem,
    UpgradeItemNextDungeonLevel,
    UnstoppableOgrePayment,
    GoblinGuide,
    RogueScout,
    WandOfMagicMissiles,
    Chornosphere2,
    RemoveDarkness,
    RollBrightness,
    EndTurn,
    NextDungeon,
    NextDungeonLevel,
    Win,
    Lose,
    RateApp,
}
