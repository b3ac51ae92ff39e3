/*
 * Timer tick for PujaCanvas: when the midlet's progress equals 20, it sets screenMode and progress
 * to 0, then requests a refresh.
 */
import java.util.TimerTask;

class GameTimerTask extends TimerTask{
    PujaCanvas screen;

    public GameTimerTask (PujaCanvas screen){
        this.screen = screen;
    }

    public void run() {
        if(screen.midlet.progress == 20){
            screen.screenMode = 0;
            screen.midlet.progress = 0;
        }
       screen.requestRefresh();
    }
}
