/*
 * Drives the real game through the host and its running loop. A key pressed before the three logos
 * have passed changes nothing. At the music prompt, state 3, the 3 key is ignored, 2 sets the
 * volume to 0, and 1 sets it to 3 and starts the looping player 26; both choices move to state 4.
 * The prompt must show dark pixels, and after a choice the screen must clear.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

public class LogoScreenTest {

    @Test
    public void promptTurnsTheMusicOnOrOff() throws InterruptedException {
        GameScreen game = Phone.game();
        game.volumeLevel = 5;
        game.keyPressed(Canvas.KEY_NUM1);
        assertEquals(5, game.volumeLevel);
        assertTrue(game.logoScreen.state < 3);
        // UNREALIZED shows that the music player was never started.
        assertEquals(Player.UNREALIZED, game.soundPlayer.players[26].getState());

        showPrompt(game);
        assertTrue("the prompt is drawn", darkPixels(game) > 0);
        game.keyPressed(Canvas.KEY_NUM3);
        assertEquals(3, game.logoScreen.state);
        game.keyPressed(Canvas.KEY_NUM2);
        assertEquals(0, game.volumeLevel);
        assertEquals(4, game.logoScreen.state);
        assertEquals(Player.UNREALIZED, game.soundPlayer.players[26].getState());
        Thread.sleep(500);
        // Half a second gives the 100 ms loop several frames to redraw after the choice.
        assertEquals("the screen is cleared", 0, darkPixels(game));

        // A fresh LogoScreen starts again from the logos, and the running loop picks it up through
        // the field.
        game.logoScreen = new LogoScreen(game, game.getWidth(), game.getHeight());
        showPrompt(game);
        game.keyPressed(Canvas.KEY_NUM1);
        assertEquals(3, game.volumeLevel);
        assertEquals(4, game.logoScreen.state);
        assertEquals(Player.STARTED, game.soundPlayer.players[26].getState());
    }

    /** Waits while the game's loop shows the three logos. */
    private static void showPrompt(GameScreen game) throws InterruptedException {
        // Polls for at most 100 × 100 ms, ten seconds.
        for (int i = 0; i < 100 && game.logoScreen.state < 3; i++) {
            Thread.sleep(100);
        }
        assertEquals(3, game.logoScreen.state);
        Thread.sleep(500);
    }

    /** What the game's paint shows, counted in dark pixels. */
    private static int darkPixels(GameScreen game) {
        int w = game.getWidth();
        int h = game.getHeight();
        Image screen = Image.createImage(w, h);
        // paint only copies the buffer, so this counts what the loop drew last.
        game.paint(screen.getGraphics());
        int[] rgb = new int[w * h];
        screen.getRGB(rgb, 0, w, 0, 0, w, h);
        int dark = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xff) < 0x80) {
                dark++;
            }
        }
        return dark;
    }
}
