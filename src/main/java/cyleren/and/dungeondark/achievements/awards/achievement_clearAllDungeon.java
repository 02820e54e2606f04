/*
 * Unlocks the clear-all-dungeon award when the game is in the LadderEncounter state and GameLogic
 * reports the current dungeon level as cleared. It is available to every hero.
 */
package cyleren.and.dungeondark.achievements.awards;

import cyleren.and.dungeondark.GameLogic.GameLogic;
import cyleren.and.dungeondark.achievements.ach_type;
import cyleren.and.dungeondark.achievements.achievement;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.UserParams;

public class achievement_clearAllDungeon implements achievement {

    public ach_type getType() {
        return ach_type.achievement_clearalldungeon;
    }

    @Override
    public boolean evaluate() {
        // Both conditions must hold at the same notification. The state is compared first, so
        // GameLogic is consulted only while in LadderEncounter.
        return (UserParams.getInstance().getCurEnumState() == State.LadderEncounter
                && GameLogic.CurrentDungeonLevelCleared());
    }

    @Override
    public void claim() {
        dungeondark.getInstance().eResolver.UnlockAchievements(getType());
    }

    @Override
    public boolean available() {
        return true;
    }
}
