package cyleren.and.dungeondark.hiscores;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

import cyleren.and.dungeondark.dungeondark;
import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.GameMode;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.tools.save.GameStateLoader;

/**
 * Two high-score tables, one per game mode, stored as JSON strings in a single preferences file.
 */
public class ScoreData {

    public static ArrayList <Score> ScoresListEndless;
    public static ArrayList <Score> ScoresListGold;

    public static String stringScoreListGold = "scorelistgold";
    public static String stringScoreListEndless = "scorelistendless";

    public static void Load(){
        //get object containing our saved stuff
        Preferences prefs = Gdx.app.getPreferences(GameConstants.appPackageHighScores);

        String tekstring = prefs.getString(stringScoreListGold);
        // A missing key reads as an empty string, which starts an empty table.
        if (tekstring.equals("")){
            ScoresListGold = new ArrayList<Score>();
        }else {
            ScoresListGold = Assets.json.fromJson(ArrayList.class, tekstring);
        }

        tekstring = prefs.getString(stringScoreListEndless);
        if (tekstring.equals("")){
            ScoresListEndless = new ArrayList<Score>();
        }else {
            ScoresListEndless = Assets.json.fromJson(ArrayList.class, tekstring);
        }

    }

    public static void Save(){
        Preferences prefs = Gdx.app.getPreferences(GameConstants.appPackageHighScores);

        //set key and value
        Json j = new Json();
        String hs = j.toJson(ScoresListGold);
        prefs.putString(stringScoreListGold,hs);
        //save
        prefs.flush();

        hs = j.toJson(ScoresListEndless);
        prefs.putString(stringScoreListEndless,hs);
        //save
        prefs.flush();

    }

    public static void InsertHiScore(Score inserted){

        // A score marked inserted is never recorded again.
        if (inserted.isInserted()) return;
        inserted.CalculateScore();

        ArrayList <Score> ScoresList;
        if ( UserParams.getInstance().getGameMode() == GameMode.endless){
            ScoresList = ScoresListEndless;
        }else{
            ScoresList = ScoresListGold;
        }

        //PUT CURRENT DATE
        inserted.setCurrentDate();

        Score tekhs;

        // The table is kept in descending order. Scanning up from the lowest entry, the new score
        // goes just below the first entry that beats it, so it lands above older equal scores:
        // [90, 50, 10] plus 50 gives [90, 50(new), 50, 10]. When no entry beats it, it becomes
        // first.
        int position = 0;
        for (int i = ScoresList.size()-1 ; i>=0 ; i--){
            tekhs = ScoresList.get(i);
            if (tekhs.GetScore() > inserted.GetScore()){
                position = i+1;
                break;
            }
        }

        ScoresList.add(position, inserted);
        // Keeps at most 20 entries here by dropping the 21st.
        if (ScoresList.size() > 20 ) {
            ScoresList.remove(20);
        }

        inserted.setInserted(true);
        dungeondark.getInstance().eResolver.submitScore(inserted.GetScore(), UserParams.getInstance().getGameMode().name());
        Save();
        //save game state
        GameStateLoader.getInstance().SaveGame();

    }

}//ScoreData
