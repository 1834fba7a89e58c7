/*
 * Checks SoundPlayer on GameScreens made with a null MIDlet. A one-shot plays only when the volume
 * is above 0 and frameCounter has reached 5, and playing it resets the counter. The looping track
 * 26 starts only once. stopAll closes and drops its player and clears looping, after which play
 * builds and starts it again.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class SoundPlayerTest {

    // Each test makes its own game: the host closes a one-shot MIDI player once it has ended.
    @BeforeClass
    public static void startHost() {
        Phone.start("Phone");
    }

    @Test
    public void oneShotsWaitForFiveFramesAndSilenceAtLevelZero() {
        GameScreen game = new GameScreen(null);
        SoundPlayer sound = game.soundPlayer;
        // play(23) is row 22, /23_item1.mid.
        game.volumeLevel = 0;
        game.frameCounter = 5;
        sound.play(23);
        assertEquals(5, game.frameCounter);
        // At level 0 the counter and the player are both left untouched.
        assertEquals(Player.UNREALIZED, sound.players[22].getState());

        game.volumeLevel = 3;
        game.frameCounter = 4;
        sound.play(23);
        assertEquals(4, game.frameCounter);
        // At frame 4 nothing plays and the counter is kept.
        assertEquals(Player.UNREALIZED, sound.players[22].getState());

        game.frameCounter = 5;
        sound.play(23);
        assertEquals(0, game.frameCounter);
        assertEquals(Player.STARTED, sound.players[22].getState());

        // /01_move.wav: its player has no VolumeControl here.
        game.frameCounter = 5;
        sound.play(1);
        // The counter is still reset, even though this player has no VolumeControl.
        assertEquals(0, game.frameCounter);
    }

    @Test
    public void loopTrackStartsOnceAndIsRebuiltAfterStopAll() {
        GameScreen game = new GameScreen(null);
        SoundPlayer sound = game.soundPlayer;
        game.volumeLevel = 3;
        Player made = sound.players[26];
        sound.play(26);
        sound.play(26);
        // A second play of the looping track keeps the same player.
        assertSame(made, sound.players[26]);
        assertEquals(Player.STARTED, made.getState());

        sound.stopAll();
        assertNull(sound.players[26]);
        assertEquals(Player.CLOSED, made.getState());
        assertFalse(sound.looping);

        sound.play(26);
        assertEquals(Player.STARTED, sound.players[26].getState());
        assertTrue(sound.looping);
        sound.stopAll();
    }
}
