/*
 * Keeps a list of named save slots, each a SaveObject with a user-visible name and an empty flag,
 * and mirrors that list as JSON in the application's preferences. The static initializer loads the
 * list once, falling back to five blank slots when nothing is stored. Game data for a slot lives
 * in a separate preferences file named by the custom prefix plus the slot name, so slot metadata
 * and slot contents are written and removed independently.
 */
package cyleren.and.dungeondark.tools.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;

import cyleren.and.dungeondark.model.GameConstants;

public class Save {
    public static final String EMPTY = "empty";
    public static final String SAVE = "save";
    /**
     * Shared, mutable slot list filled by the static initializer, so lookups see it as soon as the
     * class is loaded.
     */
    public static ArrayList <SaveObject> SaveList;

    static {
        SetSavedList();
    }

    public static ArrayList<SaveObject> GetSavedListFromPreferences() {
        Preferences prefs = Gdx.app.getPreferences(GameConstants.appPackage);
        String tekstring = prefs.getString(GameConstants.PreferenceSavedList);
        Json js = new Json();
        // A null result, as when no list has been stored yet, is replaced by the default slots.
        ArrayList<SaveObject> tekList = js.fromJson(ArrayList.class, tekstring);
        if (tekList==null) tekList = GetStartingSaveObjects();
        return tekList;
    }

    private static ArrayList<SaveObject> GetStartingSaveObjects() {
        ArrayList<SaveObject> res = new ArrayList<SaveObject>();
        // With i from 0 to 4 this gives slots named save0 through save4, each with the user name
        // empty.
        for (int i = 0; i < 5; i++) {
            SaveObject tekob = new SaveObject(SAVE+i, EMPTY);
            res.add(tekob);
        }
        return res;
    }

    public static void InsertSavedListToPreferences() {
       // Slots flagged empty get their user name reset to the placeholder before writing, so a
       // deleted slot shows the placeholder again and SaveGameToList can recognise it.
       for (SaveObject so: Save.SaveList){
           if ( so.isEmpty()) so.setUserName(EMPTY);
       }

        Preferences prefs = Gdx.app.getPreferences(GameConstants.appPackage);
        Json js = new Json();
        prefs.putString(GameConstants.PreferenceSavedList, js.toJson(SaveList));
        prefs.flush();
    }

    public static void SetSavedList() {
        SaveList = GetSavedListFromPreferences();
    }

    public static void SaveGameToList(String saveObjectName) {
        SaveObject ob = GetSavedObjectByName(saveObjectName);
        // A slot still carrying the placeholder takes its internal name as user name; a name
        // already set is kept.
        if (ob.getUserName().equals(EMPTY)) ob.setUserName(ob.getName());
        ob.setEmpty(false);
        String preferenceName = GameConstants.PreferenceShortNameCustom + saveObjectName;
        GameStateLoader.getInstance().CustomSaveGame(preferenceName);
        // Persists the changed flag and user name so the next read from preferences sees the slot
        // as used.
        InsertSavedListToPreferences();
    }

    public static SaveObject GetSavedObjectByName(String saveObjectName) {
        for (SaveObject object : SaveList) {
            if (object.getName().equals(saveObjectName))  return object;
        }
        // Returns null when no slot has that name.
        return null;
    }


    public static void LoadGameFromList(String keyString) {
        Preferences prefs = Gdx.app.getPreferences(GameConstants.appPackage);
        String tekstring = prefs.getString(GameConstants.PreferenceSavedList);
        Json js = new Json();
        // Reloads the list from preferences, replacing SaveList, so the lookup uses what was last
        // flushed rather than in-memory edits.
        SaveList = js.fromJson(ArrayList.class, tekstring);
        for (SaveObject obj:SaveList){
            if ((obj.getName().equals(keyString))){

                String preferenceName = GameConstants.PreferenceShortNameCustom+keyString;
                Preferences tPrefs = Gdx.app.getPreferences(preferenceName);
                String tek = tPrefs.getString(GameConstants.PreferenceUP);
                // A matching slot with no stored game data ends the loop without loading anything.
                if (tek.equals("")) { break;}
                 GameStateLoader.getInstance().CustomLoadGame(preferenceName);
            }
        }
    }

    public static ArrayList<SaveObject> getSaveList() {
        return SaveList;
    }

    public static void DeleteGameFromList(String keyString ) {
        Preferences prefs = Gdx.app.getPreferences(GameConstants.PreferenceShortNameCustom+keyString);
        prefs.remove(GameConstants.PreferenceUP);
        prefs.flush();
        SaveObject ob = GetSavedObjectByName(keyString);
        // contains is false for the null returned on an unknown name, so only a listed slot is
        // flagged empty; the stored list is rewritten either way.
        if (SaveList.contains(ob)) {
            ob.setEmpty(true);
        }
        InsertSavedListToPreferences();
    }

    public static boolean HaveSaveInThisSlot( String keyString){
        String preferenceName = GameConstants.PreferenceShortNameCustom+keyString;
        Preferences prefs = Gdx.app.getPreferences(preferenceName);
        // True when the slot's own preferences hold a non-empty game data string; this reads
        // storage directly and does not consult SaveList.
        return !prefs.getString(GameConstants.PreferenceUP).equals("");
    }



}
