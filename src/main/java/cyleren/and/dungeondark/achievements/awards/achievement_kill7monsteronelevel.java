/*
 * Unlocks this award at the NextEncoutner state once monsters killed on the current level reach 7.
 * It is available to every hero.
 */
package cyleren.and.dungeondark.achievements.awards;

import cyleren.and.dungeondark.achievements.ach_type;
import cyleren.and.dungeondark.achievements.achievement;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.UserParams;

public class achievement_kill7monsteronelevel implements achievement {

    private final static int LIMIT = 7;

    public ach_type getType() {
        return ach_type.achievement_kill7monsteronelevel;
    }

    @Override
    public boolean evaluate() {
        // Uses >=, so the seventh kill qualifies. The count is checked only at NextEncoutner, not
        // after each battle.
        return UserParams.getInstance().getCurEnumState() == State.NextEncoutner
                && UserParams.getInstance().getMonsters_killed_onlevel() >= LIMIT;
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
