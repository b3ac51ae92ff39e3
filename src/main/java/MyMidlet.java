/*
 * The constructor loads the splash images and a prefetched MIDI player, schedules a SplashTask
 * every 120 ms, and builds the PujaCanvas. startApp cancels that splash timer and shows the
 * canvas, while destroyApp and exitApp stop the canvas timer. The progress counter is state shared
 * with SplashCanvas, which reads it, and GameTimerTask, which resets it.
 */
import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class MyMidlet extends MIDlet {
    Display display;
    PujaCanvas gameCanvas;
    Image textImage, trishulImage, logoImage, sunImage, arrowImage, rightArrowImage, damruImage, bigTrishulImage;
    Timer timer;
    Player splashSound;
    /**
     * The splash bar draws 5 px per unit of this value, up to 20.
     */
    int progress = 0;

    public MyMidlet() {
        try {
            textImage = Image.createImage("/images/splash/text.png");
            logoImage = Image.createImage("/images/splash/logo.png");
            trishulImage = Image.createImage("/images/splash/trishul.png");
            sunImage = Image.createImage("/images/splash/rotate_sun.png");
            arrowImage = Image.createImage("/images/splash/arrow.png");
            rightArrowImage = Image.createImage("/images/splash/rarrow.png");
            damruImage = Image.createImage("/images/splash/damru.png");
            bigTrishulImage = Image.createImage("/images/splash/btrishul.png");
            // The inner try keeps a sound failure from reaching the outer catch; an image failure
            // instead skips every later load, including the sound.
            try{
				splashSound = Manager.createPlayer( getClass().getResourceAsStream("/start.mid"),"audio/midi");
	            splashSound.setLoopCount(1);
				splashSound.realize();
				splashSound.prefetch();
			}
			catch(Exception e){
				System.out.println("MediaException in start sound ==>"+e);
			}
        } catch (Exception e) {
            System.out.println("images not loaded");
        }
        progress = 0;
        timer = new Timer();
        // The first run is immediate, then it repeats every 120 ms until startApp cancels it.
        timer.schedule(new SplashTask(this), 0, 120);
        gameCanvas = new PujaCanvas(this);
    }

    public void startApp() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field makes later startApp calls, such as on resume, skip the cancel.
            timer = null;
        }
        display = Display.getDisplay(this);
        display.setCurrent(gameCanvas);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (gameCanvas.timer != null) {
            gameCanvas.stopTimer();
            gameCanvas.timer = null;
        }
    }

    void exitApp() {
        // Errors from either stop are ignored so notifyDestroyed is still reached.
        try {
            destroyApp(false);
            gameCanvas.stopTimer();
        } catch (Exception e) {
        }
        notifyDestroyed();
    }
}
