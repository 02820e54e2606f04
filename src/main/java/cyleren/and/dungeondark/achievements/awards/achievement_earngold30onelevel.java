/*
 * Unlocks this award at the NextEncoutner state when gold earned on the current level is at least
 * 30. It is available to every hero.
 */
package cyleren.and.dungeondark.achievements.awards;

import cyleren.and.dungeondark.achievements.ach_type;
import cyleren.and.dungeondark.achievements.achievement;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.UserParams;

public class achievement_earngold30onelevel implements achievement {
    private final static int LIMIT = 30;

    public ach_type getType() {
        return ach_type.achievement_earngold30onelevel;
    }

    @Override
    public boolean evaluate() {
        // Uses >=, so exactly 30 qualifies, unlike the strict comparison in the end-exit gold
        // awards. The per-level counter is read as UserParams holds it at this notification.
        return (UserParams.getInstance().getCurEnumState() == State.NextEncoutner
                && UserParams.getInstance().getGold_earned_onlevel() >= LIMIT);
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
