/*
 * Stores the single UserParams instance as a JSON string under one key of the preferences held by
 * Assets, and rebuilds the instance from that string; Save passes per-slot preference names to the
 * custom methods.
 */
package cyleren.and.dungeondark.tools.save;

import cyleren.and.dungeondark.model.GameConstants;
import cyleren.and.dungeondark.model.UserParams;
import cyleren.and.dungeondark.resource.Assets;

public class GameStateLoader {

    private static GameStateLoader ourInstance = new GameStateLoader();

    public static GameStateLoader getInstance() {
        return ourInstance;
    }

    private GameStateLoader() {

    }

     /**
      * flush writes the put string to storage; without it the value is only held in memory and may
      * not persist.
      */
     public void SaveGame(){
        Assets.prefsShortName.putString(GameConstants.PreferenceUP, Assets.json.toJson(UserParams.getInstance()));
        Assets.prefsShortName.flush();
    }

    public void LoadGame() {
        System.gc();
        String tekstring = Assets.prefsShortName.getString(GameConstants.PreferenceUP);
        UserParams.SetInstance(Assets.json.fromJson(UserParams.class,tekstring));
   }

   public void CustomSaveGame(String preferenceName){

   }


    public void CustomLoadGame(String preferenceName){

    }
}
