import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {

    @Test
    public void hostStartsJmm3OnAGameScreen() throws InterruptedException {
        JMM3 midlet = (JMM3) Phone.start("JMM3");
        // The host shows the screen on its own event thread.
        for (int i = 0; i < 50 && Display.getDisplay(midlet).getCurrent() == null; i++) {
            Thread.sleep(100);
        }
        GameScreen game = (GameScreen) Display.getDisplay(midlet).getCurrent();
        assertNotNull(DrawHelper.graphics);
        assertNotNull(ResourceManager.instance);
        assertNotNull(game.logoScreen.logoImage0);
        assertNotNull(game.logoScreen.logoImage1);
        assertNotNull(game.logoScreen.logoImage2);
        assertEquals(34, game.soundPlayer.players.length);
        for (int i = 0; i < 34; i++) {
            assertNotNull("player " + i, game.soundPlayer.players[i]);
        }
    }
}
