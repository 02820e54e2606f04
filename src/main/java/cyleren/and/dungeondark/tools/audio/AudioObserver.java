/*
 * Defines the callback AudioManager implements, the commands it accepts and the audio assets by
 * path.
 */
package cyleren.and.dungeondark.tools.audio;

public interface AudioObserver {
    public void onNotify(AudioCommand command, AudioTypeEvent audiotype);
    /**
     * music_playonce and music_playloop differ only in the looping flag passed to playback.
     */
    public static enum AudioCommand{

        music_load,
        music_playonce,
        music_playloop,
        music_stop,
        music_stopall,
        sound_load,
        sound_play,
        sound_playloop,
        sound_stop,
        sound_stopall;
    }

    /**
     * Each constant's path is the key AudioManager passes to Assets and uses in its caches, so
     * changing a path changes which file is loaded and cached.
     */
    public static enum AudioTypeEvent{
        MUS_INTRO("music/intro.ogg"),
        MUS_GAME1("music/pippinthehunchback.ogg"),
        MUS_GAME2("music/misterybazar.ogg"),
        NONE(""),
        SFX_GETHEALTH("sfx/gethealth.ogg"),
        SFX_ROLLDICE("sfx/rolldice.ogg"),
        SFX_COIN("sfx/coin.ogg"),
        SFX_GOODEVENT("sfx/goodevent.ogg"),
        SFX_WOUND("sfx/manhurt.ogg"),
        SFX_WOUNDMONSTER_("sfx/painmonsterman.ogg"),
        SFX_PUNCH("sfx/punch.ogg"),
        SFX_SHIELD("sfx/shield.ogg"),
        SFX_CARD("sfx/card.ogg");

        private String _audioFullFilePath;

        private AudioTypeEvent(String audioFullFilePath)
        {
            _audioFullFilePath= audioFullFilePath;
        }

        public String GetValue()
        {
            return _audioFullFilePath;
        }
    }
}
