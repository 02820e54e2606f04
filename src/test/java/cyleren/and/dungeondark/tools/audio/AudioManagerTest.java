package cyleren.and.dungeondark.tools.audio;

import com.badlogic.gdx.audio.Music;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.concurrent.Callable;

import cyleren.and.dungeondark.GameHarness;
import cyleren.and.dungeondark.gamestate.State;
import cyleren.and.dungeondark.gamestate.StateManager;
import cyleren.and.dungeondark.model.HeroType;
import cyleren.and.dungeondark.resource.Assets;
import cyleren.and.dungeondark.resource.CardNames;
import cyleren.and.dungeondark.tools.GamePreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sound: the effects are loaded at start; the dungeon's first level starts its music at the
 * music volume set, and a new volume reaches the track that plays.
 */
public class AudioManagerTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameHarness.start();
    }

    @Test
    public void theFirstLevelStartsTheDungeonMusicAtTheVolumeSet() throws Exception {
        // The effects are loaded at start, before any is played.
        for (AudioObserver.AudioTypeEvent sfx : new AudioObserver.AudioTypeEvent[]{AudioObserver.AudioTypeEvent.SFX_CARD, AudioObserver.AudioTypeEvent.SFX_WOUNDMONSTER_})
            assertTrue(Assets.isAssetLoaded(sfx.GetValue()));
        Music music = GameHarness.call(new Callable<Music>() {
            public Music call() {
                GamePreferences.setMusicVolume(0.6f);
                cyleren.and.dungeondark.tools.Test.testCustomMonsterAndHero(CardNames.goblinthief, HeroType.knight);
                StateManager.getInstance().MoveNext(State.NextEncoutner);
                return AudioManager.getInstance().getBackgroundMusic();
            }
        });
        // The first track, or the second when the first has already ended (as it has at once
        // where the machine has no sound device).
        assertTrue(music == Assets.getMusicAsset(AudioObserver.AudioTypeEvent.MUS_GAME1.GetValue())
                || music == Assets.getMusicAsset(AudioObserver.AudioTypeEvent.MUS_GAME2.GetValue()));
        assertEquals(0.6f, music.getVolume(), 0.001f);
        GameHarness.run(new Runnable() {
            public void run() {
                GamePreferences.setMusicVolume(0.2f);
            }
        });
        assertEquals(0.2f, music.getVolume(), 0.001f);
    }
}
