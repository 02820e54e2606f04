/*
 * Event kinds; DefaultGameEventHandler keys its single listener per kind on these.
 */
package cyleren.and.dungeondark.events;

public enum EventType {
    RollDiceCollision,
    RollDiceCollisionCheckEvent,
    EndBattleStateListener,
    CheckHeroHP,
    CheckAchievements,
}
