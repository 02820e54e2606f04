package cyleren.and.dungeondark;

import java.util.ArrayList;
import java.util.List;

import cyleren.and.dungeondark.achievements.ach_type;

/**
 * Test-only: the desktop resolver that also keeps, in order, the scores, achievements and rate
 * requests the game hands it.
 */
public class RecordingResolver extends DesktopResolver {
    public final List<String> calls = new ArrayList<String>();

    @Override
    public void submitScore(int score, String leaderboardID) {
        calls.add("submitScore " + score + " " + leaderboardID);
        super.submitScore(score, leaderboardID);
    }

    @Override
    public void UnlockAchievements(ach_type ach) {
        calls.add("unlock " + ach);
        super.UnlockAchievements(ach);
    }

    @Override
    public void Rate() {
        calls.add("rate");
        super.Rate();
    }

    /** Puts a recorder in place of the game's resolver (call on the GL thread). */
    public static RecordingResolver install() {
        RecordingResolver r = new RecordingResolver();
        dungeondark.getInstance().eResolver = r;
        return r;
    }
}
