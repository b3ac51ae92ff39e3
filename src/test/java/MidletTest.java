import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The MIDlet's jobs, one after another in one run of the host; each test after the intro starts
 * from the open menu. Exit ends the MIDlet, so it has a class of its own.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MidletTest extends MidletHarness {

    @BeforeClass
    public static void start() throws Exception {
        // launch returns at once when midlet is already set, so the host starts only once and the
        // first test sees the launch as it happened.
        launch();
    }

    static boolean playing(Player player) {
        // A player that was never created counts as not playing, so a test can check for silence
        // before any music object exists.
        return player != null && player.getState() == Player.STARTED;
    }

    @Test
    public void a_launchShowsTheSplashWhileLoadingThenTheGameCanvas() {
        // PujaCanvas sets progress to 1 before it loads its images and leaves it at 21 when all are in.
        String splash = launchScreens.get(0);
        // Each launchScreens entry is the class name of a screen, then '@', then midlet.progress
        // when the watcher first saw that screen.
        assertTrue(launchScreens.toString(), splash.startsWith("SplashCanvas@"));
        // For example, "SplashCanvas@7" gives 7.
        int progress = Integer.parseInt(splash.substring(splash.indexOf('@') + 1));
        // A value from 1 to 20 means the splash was current after loading began and before all
        // images were in.
        assertTrue(launchScreens.toString(), progress >= 1 && progress < 21);
        // The watcher stops at the first PujaCanvas it sees, so that entry is last.
        assertEquals("PujaCanvas@21", launchScreens.get(launchScreens.size() - 1));
        assertSame(canvas, display().getCurrent());
        assertEquals(21, midlet.progress);
    }

    @Test
    public void b_introRunsTheSplashArtThenTheMenuOpensAndTakesKeys() throws Exception {
        Set<Integer> sunFrames = new HashSet<Integer>();
        // add is false for an offset already seen, so the condition holds only on the poll that
        // adds a third distinct frame.
        waitFor("the sun's three frames", 5, () -> sunFrames.add(canvas.sunFrameOffset) && sunFrames.size() == 3);
        waitFor("the splash art to end", 15, () -> canvas.introFrames == 50);
        waitForMenu();
        assertTrue(playing(midlet.splashSound));
        tap(DOWN);
        // cursorY goes up by 30 for each menu item: 47 for Puja, 77 for Yatra.
        waitFor("the cursor on Yatra", 5, () -> canvas.menuIndex == 1 && canvas.cursorY == 77);
        tap(UP);
        waitFor("the cursor on Puja", 5, () -> canvas.menuIndex == 0 && canvas.cursorY == 47);
    }

    @Test
    public void c_menuCursorWalksTheItemsAndWrapsBothWays() throws Exception {
        toMenu();
        // rows[i] is the cursorY expected after i taps down from Puja; the last 47 is the wrap
        // back to Puja.
        int[] rows = {47, 77, 107, 137, 47};
        for (int i = 1; i <= 4; i++) {
            // i % 4 turns the fourth tap into index 0, the wrap from Exit.
            int index = i % 4, row = rows[i];
            tap(DOWN);
            waitFor("item " + index, 5, () -> canvas.menuIndex == index && canvas.cursorY == row);
        }
        tap(UP);
        // UP on Puja wraps to Exit, the fourth row at 137.
        waitFor("Exit from Puja", 5, () -> canvas.menuIndex == 3 && canvas.cursorY == 137);
        tap(DOWN);
        waitFor("Puja from Exit", 5, () -> canvas.menuIndex == 0);
    }

    @Test
    public void d_soundTurnsOffAndOnAndOffStartsNoMusic() throws Exception {
        toMenu();
        choose(2);
        waitFor("sound off", 5, () -> canvas.soundState == 0);
        // Opening Yatra with sound off must leave its player unstarted.
        open(1, 1);
        assertFalse(playing(canvas.yatraPlayer));
        tap(SOFT_RIGHT);
        // Choosing Sound again turns it back on, so later tests that check the music can pass.
        choose(2);
        waitFor("sound on", 5, () -> canvas.soundState == 1);
    }

    @Test
    public void f_yatraAutoMovesFromLocationToLocationByItself() throws Exception {
        toMenu();
        open(1, 1);
        assertTrue(playing(canvas.yatraPlayer));
        // yatraIndex is static, so it is read through the class.
        waitFor("location 1", 10, () -> PujaCanvas.yatraIndex == 1);
        int text = canvas.textScroll;
        waitFor("location 2", 30, () -> PujaCanvas.yatraIndex == 2);
        waitFor("location 3", 30, () -> PujaCanvas.yatraIndex == 3);
        // The text scrolled between locations 1 and 3 with no key pressed.
        assertTrue(canvas.textScroll > text);
    }

    @Test
    public void g_yatraManualStepsOnKeysAndHoldKeysSteerTheText() throws Exception {
        toMenu();
        open(1, 2);
        waitFor("location 1", 10, () -> PujaCanvas.yatraIndex == 1);
        tap(RIGHT);
        waitFor("the wipe", 5, () -> PujaCanvas.animating);
        tap(LEFT); // ignored while the wipe runs
        // the next step is taken once the idle frame after the wipe has turned it forward again
        waitFor("location 2", 30, () -> PujaCanvas.yatraIndex == 2 && !PujaCanvas.animating && PujaCanvas.wipeForward);
        tap(LEFT);
        waitFor("the wipe back", 5, () -> PujaCanvas.animating);
        waitFor("location 1 again", 30, () -> PujaCanvas.yatraIndex == 1 && !PujaCanvas.animating);

        press(UP);
        // Holding UP doubles the scroll speed from 2 to 4, and releasing UP sets it back.
        waitFor("the fast text", 5, () -> canvas.scrollSpeed == 4);
        release(UP);
        waitFor("the normal speed", 5, () -> canvas.scrollSpeed == 2);
        press(DOWN);
        // The sample is taken while DOWN is held, so the text offset must fall below it.
        int text = canvas.textScroll;
        waitFor("the text running back", 5, () -> canvas.textScroll < text);
        release(DOWN);
        waitFor("the text running forward", 5, () -> canvas.textForward);
    }

    @Test
    public void h_pujaAutoOffersEverythingInTurnWithNoKey() throws Exception {
        toMenu();
        open(0, 1);
        assertTrue(playing(canvas.aartiPlayer));
        // The intro pan ends at scrollOffset 704.
        waitFor("the intro pan to end", 15, () -> canvas.introDone && canvas.scrollOffset == 704);
        waitFor("the flowers", 30, () -> canvas.flowerDrop > 0);
        // Each offering waits for the one before it: bhang is chosen once flowerDrop reaches 165,
        // and dry fruit once bhangY reaches 176.
        waitFor("the bhang", 30, () -> canvas.flowerDrop >= 165 && canvas.selectedItem == 2);
        waitFor("the dry fruit", 30, () -> canvas.bhangY >= 176 && canvas.selectedItem == 3);
        waitFor("the dry fruit at the thali", 30, () -> canvas.dryFruitY >= 176);
        assertTrue(canvas.artiOffset > 0);
    }

    /**
     * Reopens Manual Puja from the menu, so each of the next tests starts from a fresh screen.
     */
    static void openManualPuja() throws InterruptedException {
        toMenu();
        open(0, 2);
    }

    @Test
    public void i_pujaManualChoosesOffersAndSteersTheAarti() throws Exception {
        openManualPuja();
        // Manual Puja opens with flowers (1) chosen; UP from 1 wraps to 3, and DOWN from 3 wraps
        // back to 1.
        assertEquals(1, canvas.selectedItem);
        tap(UP);
        waitFor("dry fruit chosen", 5, () -> canvas.selectedItem == 3);
        tap(DOWN);
        waitFor("flowers chosen", 5, () -> canvas.selectedItem == 1);
        tap(SELECT);
        waitFor("the flowers falling", 5, () -> canvas.flowersFalling);
        tap(DOWN); // ignored while the flowers fall
        waitFor("the flowers at rest", 15, () -> canvas.flowersSettled && !canvas.flowersFalling);
        // The DOWN tapped while the flowers fell left flowers chosen.
        assertEquals(1, canvas.selectedItem);

        // In Puja, LEFT and RIGHT steer the aarti, where Yatra uses UP and DOWN.
        press(LEFT);
        waitFor("the fast aarti", 5, () -> canvas.scrollSpeed == 4);
        release(LEFT);
        press(RIGHT);
        int aarti = canvas.artiOffset;
        waitFor("the aarti running back", 5, () -> canvas.artiOffset < aarti);
        release(RIGHT);
        waitFor("the normal aarti", 5, () -> canvas.textForward && canvas.scrollSpeed == 2);
    }

    @Test
    public void j_pujaManualBhangOfferedAgainStartsFromThePathEnd() throws Exception {
        openManualPuja();
        tap(DOWN);
        waitFor("bhang chosen", 5, () -> canvas.selectedItem == 2);
        tap(SELECT);
        waitFor("the bhang offered", 5, () -> canvas.bhangOffering);
        waitFor("the bhang at the thali", 30, () -> !canvas.bhangOffering);
        // Offering the bhang again after it reached the thali restarts it at step 4, with bhangX
        // at 84.
        tap(SELECT);
        waitFor("the bhang past its path", 10, () -> canvas.bhangOffering && canvas.bhangStep == 4);
        assertEquals(84, canvas.bhangX);
    }

    @Test
    public void k_pujaManualStartsAgainWithNoFlowersOffered() throws Exception {
        openManualPuja();
        tap(SELECT);
        waitFor("the flowers at rest", 15, () -> canvas.flowersSettled);
        openManualPuja();
        // Reopening the screen clears flowersSettled.
        assertFalse(canvas.flowersSettled);
    }

    @Test
    public void l_menuSoftKeyStopsTheMusicAndReturnsWithoutTheSplash() throws Exception {
        toMenu();
        open(1, 1);
        // The player is kept in a local variable, so the check after leaving tests the same player
        // that was running.
        Player yatra = canvas.yatraPlayer;
        tap(SOFT_RIGHT);
        waitForMenu();
        assertFalse(playing(yatra));
        // introFrames stays at 0, so returning from a screen does not replay the splash art.
        assertEquals(0, canvas.introFrames);
        open(0, 1);
        Player aarti = canvas.aartiPlayer;
        tap(SOFT_RIGHT);
        waitForMenu();
        assertFalse(playing(aarti));
        assertEquals(0, canvas.introFrames);
    }

    @Test
    public void m_pauseStopsMusicAndTimerAndResumesOrQuits() throws Exception {
        toMenu();
        open(1, 1);
        Player yatra = canvas.yatraPlayer;
        tap(SOFT_LEFT);
        // Pausing clears the timer and sets soundState to 0; resuming brings both back.
        waitFor("the pause screen", 5, () -> canvas.pause && canvas.timer == null && canvas.soundState == 0);
        assertFalse(playing(yatra));
        tap(SOFT_LEFT);
        waitFor("the game again", 5, () -> !canvas.pause && canvas.timer != null && canvas.soundState == 1);
        assertTrue(playing(yatra));
        int text = canvas.textScroll;
        waitFor("the text moving", 5, () -> canvas.textScroll > text);

        tap(SOFT_RIGHT);
        open(0, 1);
        Player aarti = canvas.aartiPlayer;
        tap(SOFT_LEFT);
        waitFor("the pause screen", 5, () -> canvas.pause && canvas.timer == null);
        assertFalse(playing(aarti));
        // On the pause screen, the right soft key goes to the menu, and soundState is 1 again
        // there.
        tap(SOFT_RIGHT);
        waitForMenu();
        assertEquals(1, canvas.soundState);
    }

    @Test
    public void n_hiddenCanvasPausesAndCarriesOnWhenShown() throws Exception {
        toMenu();
        open(1, 1);
        Display display = display().getDisplay();
        // Making a Form current hides the canvas, as another screen taking the display would.
        display.setCurrent(new Form("Call"));
        waitFor("the canvas hidden", 5, () -> canvas.pause && canvas.timer == null);
        display.setCurrent(canvas);
        waitFor("the canvas shown", 5, () -> !canvas.pause && canvas.timer != null);
        int text = canvas.textScroll;
        // A moving text offset shows the timer is running again after the canvas is shown.
        waitFor("the text moving", 5, () -> canvas.textScroll > text);
    }
}
