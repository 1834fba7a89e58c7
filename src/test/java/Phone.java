/*
 * start boots the host with any MIDlet class and returns the current MIDlet. game boots JMM3 and
 * waits for its screen. idleGame boots this empty MIDlet and then builds a GameScreen with a null
 * MIDlet, so tests can call the screen's parts directly.
 */
import javax.microedition.lcdui.Display;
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

    /** Starts JMM3 as the host does and returns the screen that it shows. */
    static GameScreen game() throws InterruptedException {
        Display display = Display.getDisplay(start("JMM3"));
        // The host shows the screen on its own event thread.
        for (int i = 0; i < 50 && display.getCurrent() == null; i++) {
            Thread.sleep(100);
        }
        // Gives null if nothing is shown within 50 × 100 ms, five seconds.
        return (GameScreen) display.getCurrent();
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
