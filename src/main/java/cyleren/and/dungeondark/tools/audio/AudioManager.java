/*
 * Singleton that loads and plays game music and effects, driven by onNotify commands whose
 * AudioTypeEvent carries the file path. Playback is skipped while GamePreferences reports mute,
 * and it uses that class's sfxVolume and musicVolume. Played assets are cached by path, and the
 * last started track is held as backgroundMusic. Music must be loaded first, for example through
 * LoadMusic, whereas sounds are loaded on demand.
 */
package cyleren.and.dungeondark.tools.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.Hashtable;

import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.tools.GamePreferences;

public class AudioManager implements AudioObserver{
    private final static String TAG = AudioManager.class.getSimpleName();
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static AudioManager ourInstance = new AudioManager();

    private Music backgroundMusic;

    public Music getBackgroundMusic() {
        return backgroundMusic;
    }

    public void setBackgroundMusic(Music backgroundMusic) {
        this.backgroundMusic = backgroundMusic;
    }




    public void LoadMusic(){
        onNotify(AudioCommand.music_load,AudioTypeEvent.MUS_GAME1);
        onNotify(AudioCommand.music_load,AudioTypeEvent.MUS_GAME2);
    }
    /**
     * Filled only when a play succeeds, keyed by file path; loading alone adds nothing.
     */
    private Hashtable<String,Music> qMusic=new Hashtable<String,Music>();
    private Hashtable<String,Sound> qSound=new Hashtable<String,Sound>();

    public static AudioManager getInstance() {
        return ourInstance;
    }

    private AudioManager() {
    }

    @Override
    public void onNotify(AudioCommand command, AudioTypeEvent event) {
        switch (command){
            case music_load:Assets.loadMusicAsset(event.GetValue());
                break;
            case music_playonce:playMusic(false,event.GetValue());
                break;
            case music_playloop:playMusic(true,event.GetValue());
                break;
            case sound_load:Assets.loadSoundAsset(event.GetValue());
                break;
            case sound_play:playSound(false, event.GetValue());
                break;
            case sound_playloop:playSound(true,event.GetValue());
                break;

            // Looks only in the cache, so a sound never played here is not stopped; stop halts
            // every instance of that Sound.
            case sound_stop:Sound play=qSound.get(event.GetValue());
                if(play!=null) play.stop();
                break;
            // music_stop, music_stopall and sound_stopall take no action in this switch.
            case music_stop:break;
            case music_stopall:break;
            case sound_stopall:
        }
    }



    private Sound playSound(boolean islooping,String fileId) {
        Sound playsound=null;
        if(GamePreferences.isMute()) return playsound;


        playsound=qSound.get(fileId);
        if(playsound!=null) {
            // play returns this instance's id, so setLooping affects only the instance just
            // started.
            long sound2loop=playsound.play(GamePreferences.sfxVolume);
                playsound.setLooping(sound2loop,islooping);
        } else {
            if(Assets.isAssetLoaded(fileId)) {
                playsound=  Assets.getSoundAsset(fileId);
                long sound2loop=playsound.play(GamePreferences.sfxVolume);
                playsound.setLooping(sound2loop, islooping);
                qSound.put(fileId,playsound);
            } else {
                // An unloaded sound is requested from Assets and fetched straight after, then
                // cached like the others.
                Assets.loadSoundAsset(fileId);
                playsound=  Assets.getSoundAsset(fileId);
                long sound2loop=playsound.play(GamePreferences.sfxVolume);
                playsound.setLooping(sound2loop, islooping);
                qSound.put(fileId, playsound);
            }
         }

        return playsound;
    }

    private Music playMusic(boolean islooping,String fileId) {
        Music playmusic=null;
        if(GamePreferences.isMute()) return playmusic;
        playmusic=qMusic.get(fileId);
        // One track at a time: if the requested track is already the background it is returned as
        // is, even when stopped, and if another track is playing the request is dropped and the
        // current one returned.
        if(getBackgroundMusic() != null) {
            if(playmusic == getBackgroundMusic()) return getBackgroundMusic();
            if(getBackgroundMusic().isPlaying()) return getBackgroundMusic();
        }

        if(playmusic!=null) {
            playmusic.setLooping(islooping);
            playmusic.setVolume(GamePreferences.musicVolume);
            setBackgroundMusic(playmusic);
            playmusic.play();
        } else {
            if(Assets.isAssetLoaded(fileId)) {
                playmusic=  Assets.getMusicAsset(fileId);
                playmusic.setVolume(GamePreferences.musicVolume);
                playmusic.setLooping(islooping);
                setBackgroundMusic(playmusic);
                playmusic.play();
                qMusic.put(fileId, playmusic);
            } else {
                // Unlike sounds, unloaded music is not loaded here: the result is null and
                // backgroundMusic is unchanged.
                Gdx.app.debug(TAG,"Music not loaded");
            }
        }

        return playmusic;
    }

    public void dispose() {
        backgroundMusic=null;
        // Only cached assets are disposed; ones loaded through Assets but never played are not in
        // these tables.
        for (Music m: qMusic.values()){
            m.dispose();
        }
        for (Sound s: qSound.values()){
            s.dispose();
        }
    }

    /**
     * Alternates the two game tracks between dungeons: with no track yet, MUS_GAME1 starts once;
     * later, once the current track has ended, MUS_GAME1 gives way to MUS_GAME2 and anything else
     * to MUS_GAME1.
     */
    public void PlayBackgroundMusicOnStartNextDungeon() {
        if(getBackgroundMusic()==null){
            onNotify(AudioCommand.music_playonce, AudioTypeEvent.MUS_GAME1);
        }
        // nothing started (muted or music not loaded)
        if(getBackgroundMusic()==null) return;
        if(getBackgroundMusic().isPlaying()==false) {
            if(getBackgroundMusic()==qMusic.get(AudioTypeEvent.MUS_GAME1.GetValue())){
                PlayBackgroundMusic(AudioTypeEvent.MUS_GAME2);}
            else PlayBackgroundMusic(AudioTypeEvent.MUS_GAME1);
        }
    }

    /**
     * Starts the track only when nothing is playing; passing the stopped current track does not
     * replay it, because playMusic returns early for the background track.
     */
    public void PlayBackgroundMusic(AudioTypeEvent music) {
        if(getBackgroundMusic()==null){
            onNotify(AudioCommand.music_playonce, music);
        } else {
            if(getBackgroundMusic().isPlaying()==false) {
                onNotify(AudioCommand.music_playonce, music);

            }
        }
    }



    /**
     * Queues each effect with Assets; qSound gets an entry only once the sound is played.
     */
    public void LoadGameSounds() {
        onNotify(AudioCommand.sound_load,AudioTypeEvent.SFX_CARD);
        onNotify(AudioCommand.sound_load, AudioTypeEvent.SFX_COIN);
        onNotify(AudioCommand.sound_load, AudioTypeEvent.SFX_GETHEALTH);
        onNotify(AudioCommand.sound_load, AudioTypeEvent.SFX_GOODEVENT);
        onNotify(AudioCommand.sound_load, AudioTypeEvent.SFX_PUNCH);
        onNotify(AudioCommand.sound_load, AudioTypeEvent.SFX_ROLLDICE);
        onNotify(AudioCommand.sound_load, AudioTypeEvent.SFX_SHIELD);
        onNotify(AudioCommand.sound_load, AudioTypeEvent.SFX_WOUND);
        onNotify(AudioCommand.sound_load, AudioTypeEvent.SFX_WOUNDMONSTER_);
    }
}
