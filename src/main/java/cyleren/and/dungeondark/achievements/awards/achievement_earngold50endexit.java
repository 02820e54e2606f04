/*
 * Unlocks this award when the game reaches the Win state with the hero holding more than 50 gold.
 * It is available to every hero.
 */
package cyleren.and.dungeondark.achievements.awards;

import cyleren.and.dungeondark.achievements.ach_type;
import cyleren.and.dungeondark.achievements.achievement;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.UserParams;

public class achievement_earngold50endexit implements achievement {

    private final int GOLDLIMIT = 50;

    public ach_type getType() {
        return ach_type.achievement_earngold50endexit;
    }

    @Override
    public boolean evaluate() {
        // The comparison is strict, so exactly 50 gold fails and 51 passes. A win above 100 gold
        // also satisfies the 100-gold award at the same notification.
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
