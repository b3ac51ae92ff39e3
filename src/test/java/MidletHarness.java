import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MyMidlet in MicroEmulator's headless host and drives it through the host's key path.
 * Keys: -1 up, -2 down, -3 left, -4 right, -5 select, -6 left soft key, -7 right soft key.
 */
class MidletHarness {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static MyMidlet midlet;
    static PujaCanvas canvas;
    /** The screens made current while the MIDlet started, each with midlet.progress at that moment. */
    static final List<String> launchScreens = new ArrayList<String>();

    static synchronized void launch() throws Exception {
        if (midlet != null) {
            return;
        }
        Thread watcher = new Thread(MidletHarness::watchLaunch);
        watcher.setDaemon(true);
        watcher.start();
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MyMidlet"});
        midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
        canvas = midlet.gameCanvas;
        watcher.join(5000);
    }

    /** Follows the MIDlet's screens from its construction until the game canvas is current. */
    private static void watchLaunch() {
        try {
            Field contexts = MIDletBridge.class.getDeclaredField("midletContexts");
            contexts.setAccessible(true);
            Displayable last = null;
            long end = System.currentTimeMillis() + 60000;
            while (System.currentTimeMillis() < end && !(last instanceof PujaCanvas)) {
                Object[] midlets;
                try {
                    midlets = ((Map<?, ?>) contexts.get(null)).keySet().toArray();
                } catch (ConcurrentModificationException e) {
                    continue; // the host registered a MIDlet meanwhile: read again
                }
                for (Object m : midlets) {
                    MIDletAccess access = m instanceof MyMidlet ? MIDletBridge.getMIDletAccess((MyMidlet) m) : null;
                    DisplayAccess display = access == null ? null : access.getDisplayAccess();
                    Displayable current = display == null ? null : display.getCurrent();
                    if (current != null && current != last) {
                        launchScreens.add(current.getClass().getName() + "@" + ((MyMidlet) m).progress);
                        last = current;
                    }
                }
                Thread.yield();
            }
        } catch (ReflectiveOperationException e) {
            launchScreens.add(e.toString());
        }
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void press(int key) {
        display().keyPressed(key);
    }

    static void release(int key) {
        display().keyReleased(key);
    }

    static void tap(int key) {
        press(key);
        release(key);
    }

    static void waitFor(String what, int seconds, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Waits for the menu to be open with its cursor shown. */
    static void waitForMenu() throws InterruptedException {
        waitFor("the menu", 30, () -> canvas.screenMode == 0 && !canvas.pause && canvas.menuReady && canvas.pujaTextX <= 70);
    }

    /** Moves the menu cursor to index (0 Puja, 1 Yatra, 2 Sound, 3 Exit) and selects it. */
    static void choose(int index) throws InterruptedException {
        waitForMenu();
        while (canvas.menuIndex != index) {
            int before = canvas.menuIndex;
            tap(DOWN);
            waitFor("the menu cursor", 5, () -> canvas.menuIndex != before);
        }
        tap(SELECT);
    }

    /** Opens Puja (menu 0) or Yatra (menu 1) in Auto (option 1) or Manual (option 2) and waits for it. */
    static void open(int menu, int option) throws InterruptedException {
        choose(menu);
        waitFor("the options", 10, () -> canvas.optionsReady && canvas.optionIndex == 1);
        if (option == 2) {
            tap(DOWN);
            waitFor("Manual", 5, () -> canvas.optionIndex == 2);
        }
        tap(SELECT);
        waitFor("the screen", 30, () -> menu == 1 ? canvas.yatraReady : canvas.slideInDone);
    }

    /** Brings the canvas back to the open menu from wherever a test left it. */
    static void toMenu() throws InterruptedException {
        if (canvas.pause) {
            tap(SOFT_RIGHT);
        } else if (canvas.screenMode != 0) {
            if (canvas.showingOptions) {
                tap(SELECT);
            }
            waitFor("the screen", 60, () -> canvas.yatraReady || canvas.slideInDone);
            tap(SOFT_RIGHT);
        }
        waitForMenu();
    }
}
