import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit ends the MIDlet, so it runs in a JVM of its own. */
public class ExitTest extends MidletHarness {

    @Test
    public void exitDestroysTheMidletAndTheHostTakesTheScreenBack() throws Exception {
        launch();
        waitForMenu();
        tap(UP);
        waitFor("the cursor on Exit", 5, () -> canvas.menuIndex == 3);
        press(SELECT);
        waitFor("the host's screen", 10, () -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertNull(MIDletBridge.getMIDletContext(midlet));
        assertNull(canvas.timer);
    }
}
