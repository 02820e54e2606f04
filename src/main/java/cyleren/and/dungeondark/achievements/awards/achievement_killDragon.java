/*
 * Unlocks the dragon award when a battle is won against the encounter whose name matches
 * CardNames.reddragon. It is available to every hero.
 */
package cyleren.and.dungeondark.achievements.awards;

import cyleren.and.dungeondark.achievements.ach_type;
import cyleren.and.dungeondark.achievements.achievement;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.CardNames;

public class achievement_killDragon implements achievement {

    public ach_type getType() {
        return ach_type.achievement_killdragon;
    }

    @Override
    public boolean evaluate() {
        // The state is compared first, so the current encounter's name is read only in the
        // WinBattle state. The match is exact and case-sensitive.
        return (UserParams.getInstance().getCurEnumState() == State.WinBattle
                &&
                UserParams.getInstance().getCurrentEncounter().getName()
                        .equals(CardNames.reddragon));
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
