/*
 * Unlocks this award at NextEncoutner once the level counter reaches 5, but only in games where
 * the hero is a priest.
 */
package cyleren.and.dungeondark.achievements.awards;

import cyleren.and.dungeondark.achievements.ach_type;
import cyleren.and.dungeondark.achievements.achievement;
import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.model.HeroType;
import cyleren.and.dungeondark.model.UserParams;

public class achievement_priest5level implements achievement {

    private final static int LIMIT = 5;

    public ach_type getType() {
        return ach_type.achievement_priest5level;
    }

    @Override
    public boolean evaluate() {
        // Uses >=, so level 5 qualifies. The hero type is not checked here, because available()
        // already limits this award to priest games.
        return UserParams.getInstance().getCurEnumState() == State.NextEncoutner
                && UserParams.getInstance().getLevelCounter() >= LIMIT;
    }

    @Override
    public void claim() {
        dungeondark.getInstance().eResolver.UnlockAchievements(getType());
    }

    @Override
    public boolean available() {
        // Read in PrepareForNewGame, so the hero for the new game must already be set in
        // UserParams.
        return UserParams.getInstance().getHero().getType() == HeroType.priest;
    }
}
