/*
 * Boots JMM3 through the host and checks that the screen it shows set up the shared graphics and
 * text, loaded all three logos and made all 34 sound players.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class StartTest {

    @Test
    public void hostStartsJmm3OnAGameScreen() throws InterruptedException {
        GameScreen game = Phone.game();
        assertNotNull(game);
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
