/*
 * Shared constants: preference and save keys, resource and asset paths, direction offset tables, a
 * shared RunAway skill, and prices and costs.
 */
package cyleren.and.dungeondark.model;

public class GameConstants {

    /**
     * Not final, so unlike PreferenceUP these keys can be reassigned at run time.
     */
    public static String PreferenceSavedList = "cyleren.and.dungeondarksavedlist";
    public static final String PreferenceUP = "userparams";
    public static String PreferenceShortNameCustom = "cyleren.and.dungeondarkcustom";

    public static String PreferenceRoomManager = "roommanager";
    public static String PreferenceMoss = "moss";
    public static String PreferenceItemManager = "itemmanager";
    public static String PreferenceItems = "items";

    public static String resourceTimeCounter = "timecounter";
    public static String resourceSuspects = "suspect";
    public static String AutoSaveString = "autosave";
    public static String SaveCustom = "save1";

    public static final String PATH_UISKIN = "uiskin.json";
    public static final String PATH_BACKGROUNDTEXTURE = "background";
    public static final String PATH_ENGFONT = "fonts/medieval.ttf";
    public static String PATH_ENGFONT2 = "fonts/pathwaygothicone.ttf";
    public static final String PATH_RUFONT = "fonts/medievalrussian.ttf";

    public static float ScaleEncounterAppear = 1.4f;

    public static String LadderString = "ladder";

    /**
     * Index d gives the step (dX[d], dY[d]); bottom (1) is (0, -1), so y grows upward.
     */
    public static final int[] dX = new int[]{1, 0, -1, 0}, // 0 - right, 1 - bottom, 2 - left, 3 - top
            dY = new int[]{0, -1, 0, 1};

    /**
     * Each entry is (d + 2) % 4, the reverse direction: right 0 pairs with left 2, and bottom 1
     * with top 3.
     */
    public static final int[] oppositEdge = new int[]{2, 3, 0, 1};


    public static final String sTexture = "sTexture";


    public static final String type = "type";

    public static final String passages = "passages";

    public static final String opened = "opened";

    /**
     * One Skill object shared by every user of this constant; its itemused flag is mutable, so a
     * change is seen by all of them.
     */
    public static final Skill RunAway = new Skill(skilltype.RunAway);

    public static final String SecretDice = "SecretDice";


    public static final String appPackage = "cyleren.and.dungeondark";

    public static final String appPackageHighScores = "cyleren.and.dungeondarkhighscores";

    public static int PriceOfGoldKey = 7;

    public static String EventSucceed = "EventSucceed";

    public static String EventResult = "EventResult";

    /**
     * Milliseconds in one day: 24 * 60 * 60 * 1000 = 86,400,000, computed as long.
     */
    public static long timeLongDay = 24L * 60 * 60 * 1000;

    public static final int ItemUpgradeCostInBlacksmith = 2;

    public static final int ItemUpgradeCostInNewLevel = 3;

    public static final String Dice = "Dice";
}
