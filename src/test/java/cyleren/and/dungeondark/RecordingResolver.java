package cyleren.and.dungeondark;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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

    /** Starts the game and puts a recorder in place of its resolver. */
    public static RecordingResolver start() throws Exception {
        GameHarness.start();
        return GameHarness.call(new Callable<RecordingResolver>() {
            public RecordingResolver call() {
                RecordingResolver r = new RecordingResolver();
                dungeondark.getInstance().eResolver = r;
                return r;
            }
        });
    }
}
