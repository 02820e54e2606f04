/*
 * Unlocks this award when the game reaches the Win state with the hero holding more than 100 gold.
 * It is available to every hero.
 */
package cyleren.and.dungeondark.achievements.awards;

import cyleren.and.dungeondark.achievements.ach_type;
import cyleren.and.dungeondark.achievements.achievement;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.UserParams;

public class achievement_earngold100endexit implements achievement {

    private final int GOLDLIMIT = 100;

    public ach_type getType() {
        return ach_type.achievement_earngold100endexit;
    }

    @Override
    public boolean evaluate() {
        // The comparison is strict, so exactly 100 gold fails and 101 passes. It reads the hero's
        // total gold, not gold earned on one level.
        return (UserParams.getInstance().getCurEnumState() == State.Win
                && UserParams.getInstance().getHero().getGold() > GOLDLIMIT);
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
