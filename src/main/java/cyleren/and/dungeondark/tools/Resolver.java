/*
 * Interface through which shared game code reaches platform services: sign-in, sharing,
 * leaderboard scores, rating, achievements and a premium purchase. getApptype tells which platform
 * the implementation serves.
 */
package cyleren.and.dungeondark.tools;

import cyleren.and.dungeondark.achievements.ach_type;

public interface Resolver {
    public void signIn();
    public void signOut();
    public void Share(String message);
    public boolean getBusy();
    public boolean isSignedIn();
    public void submitScore(int score, String leaderboardID);
    public void Rate();
    public void Complain(String email);
    public void UnlockAchievements(ach_type ach);
    public void showScore(String leaderbId);
    public void showAchievements();
    public appType getApptype();

    public void BuyPremium1();
    public void ConsumePremium1();
    public boolean isPremium1();
}
