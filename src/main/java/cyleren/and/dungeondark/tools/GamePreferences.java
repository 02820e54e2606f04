/*
 * Keeps the game's settings in static fields and persists them in one libGDX Preferences store.
 * loadPreferences reads each stored key, falling back to defaults for the volumes and the rate-app
 * date, and ends in setMusicVolume, which applies the volume to any current background music and
 * saves. savePreferences rewrites every persisted field and flushes. Most setters call it at once,
 * while setGameLevel only changes memory and mute is never written.
 */
package cyleren.and.dungeondark.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.Locale;

import cyleren.and.dungeondark.hiscores.level;
import cyleren.and.dungeondark.resource.GetText;
import cyleren.and.dungeondark.tools.audio.AudioManager;

public class GamePreferences {
    /**
     * Both save and load open the store under this name, so changing it leaves earlier saved
     * settings unread.
     */
    public static final String prefName="cyleren.and.dungeondark.prefs";
    /**
     * Zero until loadPreferences runs; a first run gets 0.4 for effects and 0.2 for music.
     */
    public static float sfxVolume = 0.0f;
    public static float musicVolume = 0.0f;
    /**
     * Null until a LocaleHash key is loaded or setLocale is called; while null, saves omit that
     * key.
     */
    private static Locale locale;
    public static boolean mute;


    public static void setMusicVolume(float _musicVolume){
        musicVolume=_musicVolume;
        // Applies the new volume to a track already started so the change is heard at once.
        if(AudioManager.getInstance().getBackgroundMusic()!=null) AudioManager.getInstance().getBackgroundMusic().setVolume(musicVolume);
        savePreferences();
    }

    public static void setSfxVolume(float _sfxVolume){
        sfxVolume=_sfxVolume;
        savePreferences();
    }

    public static void savePreferences(){
        Preferences preferences= Gdx.app.getPreferences(prefName);
        preferences.putFloat("sfxVolume",sfxVolume);
        preferences.putFloat("musicVolume",musicVolume);
        // Written as toString text and read back through level.valueOf, so the two forms must
        // match.
        preferences.putString("gameLevel",getGameLevel().toString());
        preferences.putBoolean("playerTouchRateAppButton",playerTouchRateAppButton);
        preferences.putInteger("gamesStarts",gamesStarts);
        preferences.putLong("rateAppDate",rateAppDate);
        // Only the locale's hashCode is stored; loading maps it back through
        // GetText.GetLocaleFromHash.
        if(locale!=null) preferences.putInteger("LocaleHash",locale.hashCode());
        // flush commits the puts to storage; without it the values stay in memory only.
        preferences.flush();
    }

    public static void loadPreferences(){
        Preferences preferences= Gdx.app.getPreferences(prefName);
        //Game sound prefs
        if(preferences.contains("sfxVolume")){
            sfxVolume=preferences.getFloat("sfxVolume");}
        else sfxVolume=0.4f;
        //game level
        if(preferences.contains("gameLevel")) {setGameLevel(level.valueOf(preferences.getString("gameLevel")));}


        //playerTouchRateAppButton
        if(preferences.contains("playerTouchRateAppButton")) {playerTouchRateAppButton= preferences.getBoolean("playerTouchRateAppButton");}
        if(preferences.contains("LocaleHash")) {locale=GetText.GetLocaleFromHash(preferences.getInteger("LocaleHash"));}
        if(preferences.contains("gamesStarts")) {gamesStarts=preferences.getInteger("gamesStarts");}
        // With no stored date the current time is used, and the closing save persists it.
        if(preferences.contains("rateAppDate")) {rateAppDate=preferences.getLong("rateAppDate");}
        else rateAppDate= System.currentTimeMillis();
        //Game music prefs, last: setMusicVolume saves every setting read above
        if(preferences.contains("musicVolume")) {musicVolume=preferences.getFloat("musicVolume");
        setMusicVolume(musicVolume);}
        else {musicVolume=0.2f;
        setMusicVolume(musicVolume);}
    }

    public static void setLocale(Locale newLocale){
        locale=newLocale;
        savePreferences();
    }

    public static Locale getLocale (){
        return locale;
    }

    public static boolean isMute(){
        return mute;
    }

    public static void setMute(boolean _mute){
        mute=_mute;
        // Muting stops the background music, but unmuting does not restart it. AudioManager's play
        // methods return early while this is true.
        if(mute && AudioManager.getInstance().getBackgroundMusic()!=null) AudioManager.getInstance().getBackgroundMusic().stop();
    }

    private static int gamesStarts=0;
    public static void setGamesStarts(int gstarts){
        gamesStarts=gstarts;
        savePreferences();
    }
    public static int getGameStarts(){
        return gamesStarts;
    }

    public static final int gamesStartUntilRateApp=15;

    private static level gameLevel=level.normal;

    public static level getGameLevel(){
        return gameLevel;
    }
    public static void setGameLevel(level level){
        // Does not save; the level reaches storage with the next savePreferences call.
        gameLevel=level;
    }

    private static long rateAppDate;
    public static long getRateAppDate(){
        return rateAppDate;
    }
    public static void setRateAppDate(long date){
        rateAppDate=date;
        savePreferences();
    }

    private static boolean playerTouchRateAppButton=false;
    public static boolean isPlayerTouchRateAppButton(){
        return playerTouchRateAppButton;
    }
    public static void setPlayerTouchRateAppButton(boolean playerTouch){
        playerTouchRateAppButton=playerTouch;
        savePreferences();
    }



    public static boolean Token2 =true;
    public static boolean tooltipMode=false;


    private static String[] availableClasses={"knight","priest","rogue"};
    private static String[] basicAvailableClasses={"knight"};
}
