import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts a MIDlet in MicroEmulator's headless host, as its Headless start does, which
 * also sets up the device, LCDUI, media and Connector. As a MIDlet itself, Phone does nothing: it
 * gives tests the host without the game's loop running.
 */
public class Phone extends MIDlet {

    static MIDlet start(String midletClass) {
        Headless.main(new String[] {"--appclassloader", "system", midletClass});
        return MIDletBridge.getCurrentMIDlet();
    }

    /** A GameScreen made as JMM3 makes it, but with no loop running. */
    static GameScreen idleGame() {
        start("Phone");
        return new GameScreen(null);
    }

    protected void startApp() {
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
