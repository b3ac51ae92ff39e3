import java.util.TimerTask;

class SplashTask extends TimerTask{
    MyMidlet midlet;
    SplashCanvas splash;

    public SplashTask (MyMidlet midlet){
        this.midlet = midlet;
    }

    public void run() {
        // The first tick shows the splash; every tick redraws its loading bar from midlet.progress.
        if(splash == null){
            splash = new SplashCanvas(midlet);
        }
        splash.refresh();
    }
}
