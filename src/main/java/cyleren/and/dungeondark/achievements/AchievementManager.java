/*
 * Keeps one lazily created manager that stores every known achievement in a fixed list, plus the
 * subset that applies to the current game. PrepareForNewGame builds that subset from each
 * achievement's available() check. Some checks read the current hero's type, so the hero must be
 * set before that call. OnNotify then asks each selected achievement to evaluate the current game
 * state and claims every one that passes.
 */
package cyleren.and.dungeondark.achievements;

import java.util.ArrayList;

import cyleren.and.dungeondark.achievements.awards.achievement_clearAllDungeon;
import cyleren.and.dungeondark.achievements.awards.achievement_earngold100endexit;
import cyleren.and.dungeondark.achievements.awards.achievement_earngold30onelevel;
import cyleren.and.dungeondark.achievements.awards.achievement_earngold50endexit;
import cyleren.and.dungeondark.achievements.awards.achievement_kill7monsteronelevel;
import cyleren.and.dungeondark.achievements.awards.achievement_killDragon;
import cyleren.and.dungeondark.achievements.awards.achievement_knight15level;
import cyleren.and.dungeondark.achievements.awards.achievement_knight5level;
import cyleren.and.dungeondark.achievements.awards.achievement_priest15level;
import cyleren.and.dungeondark.achievements.awards.achievement_priest5level;
import cyleren.and.dungeondark.achievements.awards.achievement_rogue15level;
import cyleren.and.dungeondark.achievements.awards.achievement_rogue5level;

public class AchievementManager {

    private static AchievementManager instance;

    /**
     * The full catalogue, filled once in the constructor and never changed afterwards.
     */
    private ArrayList<achievement> dictionary;
    /**
     * Starts empty, so OnNotify does nothing until PrepareForNewGame has run.
     */
    private ArrayList<achievement> currentGameAchievements;

    public static AchievementManager getInstance() {
        if (instance == null) instance = new AchievementManager();
        return instance;
    }

    AchievementManager() {
        ininitalizeDictionary();
    }

    /**
     * The order of the adds is the order in which OnNotify evaluates and claims achievements.
     */
    private void ininitalizeDictionary() {
        dictionary = new ArrayList<achievement>();
        currentGameAchievements = new ArrayList<achievement>();
        dictionary.add(new achievement_earngold50endexit());
        dictionary.add(new achievement_clearAllDungeon());
        dictionary.add(new achievement_earngold30onelevel());
        dictionary.add(new achievement_earngold100endexit());
        dictionary.add(new achievement_kill7monsteronelevel());
        dictionary.add(new achievement_killDragon());
        dictionary.add(new achievement_knight5level());
        dictionary.add(new achievement_knight15level());
        dictionary.add(new achievement_priest5level());
        dictionary.add(new achievement_priest15level());
        dictionary.add(new achievement_rogue5level());
        dictionary.add(new achievement_rogue15level());
    }

    /**
     * Clears the list first, so calling this again for a new game does not keep entries from the
     * previous hero.
     */
    public void PrepareForNewGame() {
        currentGameAchievements.clear();
        for (achievement achievement : dictionary)
            if (achievement.available()) currentGameAchievements.add(achievement);
    }

    /**
     * Nothing here removes an achievement after it is claimed. If evaluate stays true across
     * several notifications, claim runs again on each one.
     */
    public void OnNotify() {
        for (achievement achievement : currentGameAchievements)
            if (achievement.evaluate())
                achievement.claim();
    }

}
