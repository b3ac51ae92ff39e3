/*
 * Draws and animates each screen of a Nokia full-screen MIDlet: a splash and menu (screenMode 0),
 * a six-place yatra slide show (1) and a puja scene with offerings (2). The last two are opened
 * through an Auto/Manual option screen. paint dispatches on pause, screenMode and showingOptions,
 * starts the Timer when none runs, and advances the animation fields by one step per call.
 * keyPressed only flips the flags that paint reads, and ready flags set while painting decide
 * which keys work. The constructor and resetGame set the same start values, and resetGame also
 * sets restarted so the splash and start music are skipped.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class PujaCanvas extends FullCanvas{
    /**
     * Fetched again in paint before any screen is drawn. The rotated puja borders and the mirrored
     * yatra arrow are drawn through it, so those methods must run from paint.
     */
    DirectGraphics directGraphics;
    Image menuBackImage,trishulImage, arrowImage;
    Image amarnathCaveImage, chandanwariImage, lakeSheshnagImage, mahaganeshHillImage, pahalgamImage, panchtarniImage;
    Image menuButtonImage,cave2Image,cave3Image,cave4Image,iconBackgroundImage,iconBackgroundSelectedImage;
    Image flowersImage,iconBhangImage,iconDryFruitImage, pinkFlowerImage, thaliImage, whiteFlowerImage,
                          dryFruitImage, bhangImage,artiImage,yatraTextImage,borderImage,pauseScreenImage;
    /**
     * Null while stopped. paint starts a new timer whenever it finds null and pause is false, and
     * stopTimer sets it back to null.
     */
    Timer timer;
    MyMidlet midlet;
    /**
     * 1 means sound on and 0 means off, and every tone and Player start checks for 1. A pause sets
     * it to 0 and marks soundSuspended so resume or quit can turn it back on.
     */
    int soundState;
    /**
     * Menu cursor, 0 to 3 for Puja, Yatra, Sound and Exit. paintMenu maps it to cursorY 47, 77,
     * 107 or 137, the same y as each label, and keys -1 and -2 wrap it.
     */
    int menuIndex;
    /**
     * navSound plays on each cursor move and selectSound on each choice, both only while
     * soundState is 1. The constructor builds both from tone resources.
     */
    Sound navSound;
    Sound selectSound;
    InputStream upDownStream,selectStream;
    byte[]  upDownData,selectData;
    /**
     * While true, paint draws only the pause screen and stops the timer. Every keyPressed branch
     * checks this flag, so only the resume and quit branches act during a pause.
     */
    boolean pause;
    /**
     * 0 is the menu, 1 the yatra slide show and 2 the puja scene. paint, keyPressed, paintPause
     * and hideNotify all branch on it.
     */
    int screenMode;                   // Current screen mode(0,1,2)
    //Intro Screen
    int  transitionX,transitionY,transitionWidth,transitionHeight, introFrames;
    /**
     * X positions of the menu labels and the On/Off text, which paintMenu slides 5 pixels per
     * paint toward their resting places. The cursor fields place the trishul on the menu and on
     * the option screen.
     */
    int  sunFrameOffset, pujaTextX,yatraTextX,onOffTextX,soundTextX,exitTextX,cursorY,subCursorX,subCursorY;
    /**
     * Static, like the flags beside it, so these values are shared by every instance. optionIndex
     * is 1 for Auto and 2 for Manual on the option screen; 0 means unset, and paintOptions turns
     * it into 1.
     */
    static int optionIndex;
    /**
     * showingOptions is true while the Auto/Manual screen is shown. expanding is true while
     * paintYatra's opening rectangle is still growing.
     */
    static boolean showingOptions,expanding;
    /**
     * zoom* size that growing rectangle. The wipe fields describe two red bars over the picture
     * area from x 21 to 151: the left bar starts at 21 with width wipeWidth, the right bar starts
     * at wipeX with width wipeRemaining, and every step keeps wipeX + wipeRemaining at 151.
     */
    int zoomX,zoomY,zoomWidth,zoomHeight,wipeWidth,wipeX,wipeRemaining;
    int yatraFrame;
    /**
     * Rolled by randomIndex on every paint where no wipe runs, then held for the whole wipe.
     * paintWipe only checks them for 1.
     */
    int wipeSpeedMode,wipeDirection;
    /**
     * The option screen sets one of autoMode and manualMode true and the other false. animating is
     * true while a yatra wipe runs; wipeForward is true while the bars close and false while they
     * open again.
     */
    static boolean autoMode, manualMode, animating, wipeForward;
    /**
     * Set by keys -3 and -4 in manual yatra. paintWipe reads them at the moment the bars meet, to
     * step yatraIndex down or up.
     */
    static boolean prevLocation,nextLocation;
    /**
     * Which yatra place is shown, 1 to 6. paintYatraFrame turns 0 or 7 into 1 before the title is
     * drawn.
     */
    static int yatraIndex;
    /**
     * scrollFrame and scrollOffset drive the puja intro pan, and headerHeight is the puja header
     * band, grown by 4 until it reaches 28. borderOffset places the rotated side borders relative
     * to that band, and artiOffset scrolls the arti image up inside it.
     */
    int scrollFrame, scrollOffset, headerHeight, borderOffset, artiOffset;
    /**
     * Each slide value is subtracted from its item's resting x, so the item starts off to the
     * left. The paint lowers it by 4 per call while it is 0 or more, so it stops at -1 or -3.
     * selectedItem is 1, 2 or 3 for flowers, bhang and dry fruit; keys may leave it at 0 or 4
     * until the next paint wraps it.
     */
    int flowersSlide, thaliSlide, bhangSlide, dryFruitSlide, pinkSlide, whiteSlide,
                     dryFruitIconSlide, bhangIconSlide,selectedItem;
    /**
     * The *Ready flags are set by their screen's paint method and gate that screen's keys, so a
     * key does nothing until its screen has been drawn once. introScrolling and introDone bracket
     * the puja pan, and slideInDone marks the end of the puja slide-in. dryFruitAtTarget ends the
     * dry fruit's first leg, and flowersFalling and flowersSettled track the flower drop.
     */
    boolean introScrolling,introDone, menuReady,optionsReady,yatraReady,pujaReady,slideInDone,dryFruitAtTarget,flowersFalling,flowersSettled;
    /**
     * offeringReady is set only by paintOfferings, which runs only in manual puja, and it enables
     * the offering keys. bhangOffering and dryFruitOffering stay true while those items move.
     */
    boolean offeringReady,bhangOffering,dryFruitOffering;
    /**
     * Set by resetGame, so the splash and start music are skipped after a return to the menu.
     */
    boolean restarted;
    /**
     * flowerDrop is the flowers' downward offset. The *Frame counters run from 1 to 99 and wrap to
     * 0, so items move on every third paint. The *Step values index the path arrays below.
     */
    int flowerDrop,bhangFrame,bhangStep,dryFruitFrame,dryFruitStep;
    int spareCounter;
    /**
     * bhangX/Y and dryFruitX/Y take over from the path arrays once the last waypoint is reached.
     * textScroll and textFrame scroll the yatra text, and artiFrame paces the arti scroll.
     */
    int bhangX,bhangY,dryFruitX,dryFruitY,textScroll,textFrame,artiFrame;

    /**
     * Waypoints for the bhang and the dry fruit. Index 0 is the item's spot in the tray, and the
     * last entry equals the start value of bhangX/bhangY or dryFruitX/dryFruitY, where free
     * movement takes over.
     */
    int bhangPathX [];
    int bhangPathY [];
    int dryFruitPathX [];
    int dryFruitPathY [];
    /**
     * True only while a pause has switched the sound off, so resume or quit turns it back on.
     * Sound turned off on the menu stays off.
     */
    boolean   soundSuspended;
    int pendingLoad,loadProgress;
    /**
     * Follows soundState whenever the menu toggles it; resetGame sets it to 1.
     */
    int savedSoundState;

    /**
     * Music for the puja and yatra screens. Each player is created when Auto or Manual is chosen
     * with sound on, stopped on pause, started on resume, and closed and cleared when leaving the
     * screen.
     */
    Player aartiPlayer, yatraPlayer;   //Player for aarti
    Random random = new Random();

    /**
     * Shared by the yatra text scroll and the manual puja arti scroll. Keys reverse the direction
     * or set speed 4 while held; keyReleased restores true and 2, and so does choosing Auto or
     * Manual.
     */
    boolean textForward = true;
    int scrollSpeed = 2;

    /**
     * Sets every animation field to its start value, the same values resetGame uses. It then loads
     * the two tones and the images and plays the start music.
     */
    public PujaCanvas(MyMidlet midlet){
        this.midlet = midlet;
        soundState = 1;
        screenMode = 0;
        soundSuspended = false;
        savedSoundState = 1;

        bhangPathX = new int[]{42,53,62,82,84};
        bhangPathY = new int[]{178,159,139,129,128};
        dryFruitPathX = new int[]{20,26,31,44,53,62};
        dryFruitPathY = new int[]{176,156,144,131,131,128};
        bhangX = 84;
        bhangY = 128;
        dryFruitX = 62;
        dryFruitY = 128;

        pendingLoad = 0;
        loadProgress = 0;

        // Initializing Menu screen variables
        transitionX = 0;transitionY = 0;transitionWidth=0;transitionHeight= 0; introFrames = 0;
        sunFrameOffset = 196;pujaTextX = 166;yatraTextX=-25;onOffTextX = 176;soundTextX=161;exitTextX=-25;
        cursorY = 47; subCursorX = 23; subCursorY = 65; optionIndex = 0; showingOptions = false; expanding = true;
        autoMode = false; manualMode = false; animating = false;
        zoomX = 0;zoomY = 0;zoomWidth=0;zoomHeight=0;yatraIndex=0;
        wipeWidth = 0;wipeX = 151;wipeRemaining=0;yatraFrame = 0; wipeSpeedMode = 0; wipeDirection = 0;wipeForward = true;
        prevLocation = false;nextLocation = false;
        scrollFrame = 0; scrollOffset = 0; headerHeight = 0; borderOffset = -176; artiOffset = 0;
        flowersSlide = 123; thaliSlide = 67; bhangSlide = 65; dryFruitSlide = 65; pinkSlide = 35; whiteSlide = 25;
        dryFruitIconSlide = 30; bhangIconSlide = 30; selectedItem = 1;
        introScrolling = false; introDone = false; menuReady = false; optionsReady = false; yatraReady = false;
        pujaReady= false; slideInDone = false; dryFruitAtTarget = false;
        offeringReady = false; flowersFalling = false; bhangOffering = false; dryFruitOffering  = false;
        flowerDrop = 0; bhangFrame = 0; bhangStep = 0; dryFruitFrame = 0;dryFruitStep = 0; spareCounter =0;
        textScroll = -46; textFrame = 0; artiFrame = 0;
         restarted=false;
	// A missing resource gives a null stream: the exception is caught and printed and the Sound
	// stays null. Each later play call sits in its own try block, so that tone just stays silent.
	try {
                if (navSound == null) {
                    upDownData = new byte[24];
                    upDownStream = this.getClass().getResourceAsStream("/up_down.ott");
                    upDownStream.read(upDownData, 0, upDownData.length);
                    upDownStream.close();
                    navSound = new Sound(upDownData, Sound.FORMAT_TONE);
                }
            } catch (Exception ex) {
               System.out.println("menu screen constructor"+ ex);
            }
            try {
                if (selectSound == null) {
                    selectData = new byte[25];
                    selectStream = this.getClass().getResourceAsStream("/select.ott");
                    selectStream.read(selectData, 0, selectData.length);
                    selectStream.close();
                    selectSound = new Sound(selectData, Sound.FORMAT_TONE);
                }
            } catch (Exception ex) {
                   System.out.println(" menu screen constructor"+ ex);
            }

        // Loading progress kept on the midlet; loadImages raises it step by step to 21.
        midlet.progress = 1;                        //load image
        loadImages();
        playStartMusic();
    }

    /**
     * Plays the start music once through midlet.splashSound, only with sound on and not after a
     * reset. Clearing pause and menuIndex runs every time, and resetGame relies on that to leave a
     * quit pause screen at the top of the menu.
     */
    public void playStartMusic() {
        if (soundState == 1 && restarted==false) {
            try {
                midlet.splashSound = Manager.createPlayer(this.getClass().getResourceAsStream("/start.mid"),"audio/midi");
                 midlet.splashSound.setLoopCount(1);
                midlet.splashSound.realize();
                midlet.splashSound.prefetch();
		midlet.splashSound.start();  // play sound
            } catch (Exception ex) {
                System.out.println("MediaException ex==> set values md.startsnd.start();"+ex);
            }
        }
        pause = false;
        menuIndex = 0;
    }

    /**
     * One try covers every load. The first image that fails leaves it and every later image field
     * null, and the progress count stops there. On success progress always ends at 21.
     */
    public void loadImages() {
        try {
		midlet.progress++;//2		//menu.png
		menuBackImage = Image.createImage("/images/menu/menuBack.png");
		midlet.progress++;//3		//trishul.png
		trishulImage = Image.createImage("/images/menu/trishul.png");
                arrowImage = Image.createImage("/images/yatra/arrow.png");
                amarnathCaveImage = Image.createImage("/images/yatra/Amarnath-Cave-Image.png");
                chandanwariImage = Image.createImage("/images/yatra/Chandanwari-Image.png");
                lakeSheshnagImage = Image.createImage("/images/yatra/Lake-Sheshnag-Image.png");
                mahaganeshHillImage = Image.createImage("/images/yatra/Mahaganesh-Hill-Image.png");
                pahalgamImage = Image.createImage("/images/yatra/Pahalgam-Image.png");
                panchtarniImage = Image.createImage("/images/yatra/Panchtarni-Image.png");
                menuButtonImage = Image.createImage("/images/yatra/Menu-Button.png");
                midlet.progress++;//4
                pauseScreenImage=Image.createImage("/pause_scrn.png");
                midlet.progress++;//5
                midlet.progress++;//6
		cave2Image = Image.createImage("/images/puja/Cave2.png");
		cave3Image = Image.createImage("/images/puja/Cave3.png");
		cave4Image = Image.createImage("/images/puja/Cave4.png");
                midlet.progress++;//7
                midlet.progress++;//8
                borderImage = Image.createImage("/images/puja/border.png");
                midlet.progress++;//9
                yatraTextImage = Image.createImage("/images/yatra/text.png");
                midlet.progress++;//10
                iconBackgroundImage = Image.createImage("/images/puja/Icon-Backgroud.png");
                iconBackgroundSelectedImage = Image.createImage("/images/puja/Icon-Backgroud(Selected).png");
                flowersImage = Image.createImage("/images/puja/Flowers.png");
                iconBhangImage = Image.createImage("/images/puja/Icon-bhang.png");
                midlet.progress++;//11
                midlet.progress++;//12
		iconDryFruitImage = Image.createImage("/images/puja/Icon-Dry-fruit.png");
                pinkFlowerImage = Image.createImage("/images/puja/Pink-Flower.png");
                thaliImage = Image.createImage("/images/puja/Thali.png");
                whiteFlowerImage = Image.createImage("/images/puja/white-Flower.png");
		dryFruitImage = Image.createImage("/images/puja/Dry-fruit.png");
		bhangImage = Image.createImage("/images/puja/Bhang.png");
		midlet.progress++;//13
                artiImage = Image.createImage("/images/puja/arti.png");
		midlet.progress++;//14
                midlet.progress++;//15
                midlet.progress++;//16
                midlet.progress++;//17
                midlet.progress++;//18
                midlet.progress++;//19
                midlet.progress++;//20
                midlet.progress++;//21
        } catch (Exception ex) {
                System.out.println("init image"+ ex);
        }
    }

     
    /**
     * Runs GameTimerTask at once and then every 120 ms. paint calls this only when timer is null,
     * and the pause branches call it after paintPause has stopped the previous timer.
     */
    public void startTimer() {
        timer = new Timer();
	timer.schedule(new GameTimerTask(this),0,120);
    }

     /**
      * Cancelling the timer and clearing the field lets paint start a fresh one later. With no
      * timer it does nothing.
      */
     public void stopTimer() {
        if (timer != null) {
            timer.cancel();  //stopping Timer..
            timer = null;
        }
    }

    /**
     * The left label is anchored at x 5 and the right one is right-aligned at x 171, both on the
     * bottom edge at y 208.
     */
    public void drawSoftKeys(Graphics g, String leftString, String rightString) {
        g.setColor(255,255,255);
	g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,Font.SIZE_SMALL));
	g.drawString(leftString, 5,208,Graphics.BOTTOM | Graphics.LEFT);
	g.drawString(rightString,171,208,Graphics.BOTTOM | Graphics.RIGHT);
	}

    /**
     * Black strip from y 193, 20 pixels high, behind the soft key labels.
     */
    public void drawBottomBar(Graphics g){
        g.setColor(0,0,0);
	g.fillRect(0,193, 176,20);
    }

    /**
     * On the first pause paint with sound on, records soundSuspended, switches the sound off and
     * stops the current screen's player. Later pause paints skip this because soundState is
     * already 0. A player that was never created throws inside the try, and the exception is
     * caught and printed.
     */
    public void paintPause(Graphics g){
        if (soundState == 1) {
            soundSuspended = true;
            soundState = 0;
            try {
                if (screenMode == 2) {
                    aartiPlayer.stop();
                }
                 if (screenMode == 1) {
                    yatraPlayer.stop();
                }
            } catch (Exception ex) {
                 System.out.println("STOP  Media Exception ex = = >  "+ex);
            }
        }
        // Tiles the pause image every 8 pixels over the 176 by 208 screen. Stopping the timer
        // afterwards means no more timer ticks run until a resume starts it again.
        for(int i=0;i<176;i+=8){
            for(int j=0;j<208;j+=8){
                g.drawImage(pauseScreenImage,i, j,Graphics.TOP | Graphics.LEFT);
            }
        }
        drawBottomBar(g);
	drawSoftKeys(g, "Resume","Quit");
        this.stopTimer();
    }

    public void paint(Graphics g) {
        // This restarts the animation after a resume by any path that leaves timer null.
        if((timer == null) && !pause) {
            this.startTimer();
         }
         if (pause) {
             //Paintsing Pause Screen
             this.paintPause(g);
         } else {
             directGraphics = DirectUtils.getDirectGraphics(g);

            //Menu Screen
            if (screenMode == 0) {
                // After a reset the splash is skipped and the menu is painted at once.
                if(restarted==false){
                    // The splash is drawn while transitionX is at most 88. That covers the 50
                    // splash-only paints, and then the paints under paintMenu's growing reveal
                    // rectangle until that rectangle passes the centre.
                    if((88-transitionX)>=0 && (104-transitionY)>=0 && transitionWidth<=176 && transitionHeight<=208){
                        g.setColor(153,0,0);
                        g.fillRect(0,0,176,208);
                        g.setClip(39,51,98,99);
                        // The sun image is read as a strip of 98-pixel frames behind a 98-pixel
                        // clip. sunFrameOffset steps through 196, 98 and 0 and then wraps, showing
                        // one frame per paint.
                        g.drawImage(midlet.sunImage,39-sunFrameOffset,51,Graphics.TOP | Graphics.LEFT);
                        sunFrameOffset-=98;
                        if(sunFrameOffset<0){
                            sunFrameOffset=196;
                        }
                        g.setClip(0,0,176,208);
                        g.drawImage(midlet.trishulImage,61,72,Graphics.TOP | Graphics.LEFT);
                        g.drawImage(midlet.bigTrishulImage,9,77,Graphics.TOP | Graphics.LEFT);
                        g.drawImage(midlet.bigTrishulImage,120,135,Graphics.TOP | Graphics.LEFT);
                        g.drawImage(midlet.damruImage,21,12,Graphics.TOP | Graphics.LEFT);
                        g.drawImage(midlet.damruImage,144,8,Graphics.TOP | Graphics.LEFT);
                        g.drawImage(midlet.damruImage,140,69,Graphics.TOP | Graphics.LEFT);
                        g.drawImage(midlet.damruImage,12,136,Graphics.TOP | Graphics.LEFT);
                        g.drawImage(midlet.textImage,36,0,Graphics.TOP | Graphics.LEFT);
                        g.drawImage(midlet.arrowImage,1,5,Graphics.TOP | Graphics.LEFT);
                        g.drawImage(midlet.rightArrowImage,169,5,Graphics.TOP | Graphics.LEFT);
                    }
                    // 50 paints show the splash alone; after that paintMenu is drawn over it on
                    // every paint.
                    if(introFrames<50){
                        introFrames++;
                    }else{
                        this.paintMenu(g);
                    }
                }else{
                    this.paintMenu(g);
                }
            }

            //Yatra Screen
            if (screenMode == 1) {
                if (showingOptions) {
                    //Paintsing option screen
                    this.paintOptions(g);
                }else {
                    if(animating==false){
                            // yatraFrame advances only while no wipe runs. In auto mode it
                            // therefore stays on a multiple of 5 for the whole wipe, and
                            // paintYatra keeps calling paintWipe until animating clears. It runs
                            // from 0 to 99 and wraps.
                            yatraFrame++;
                            if(yatraFrame==100){
                                yatraFrame=0;
                            }
                            // Each idle paint also sets the wipe back to its closing phase and
                            // rerolls its step patterns. The patterns then stay fixed until
                            // animating clears.
                            wipeForward=true;
                        wipeSpeedMode = this.randomIndex(2);
                        wipeDirection = this.randomIndex(2);
                    }
                    this.paintYatra(g);
                }
            }

            //Puja Screen
            if (screenMode == 2) {
                if (showingOptions) {
                    this.paintOptions(g);
                }else {
                    // The pan runs first. paintPuja starts only once the pan sets introDone and
                    // clears introScrolling.
                    if(introScrolling && !introDone){
                        this.paintIntro(g);
                    }
                    if(introScrolling==false && introDone){
                        this.paintPuja(g);
                    }
                }
            }
         }
    }

    /**
     * Pans across four 176-wide backgrounds laid side by side. Every third paint scrollOffset
     * grows by 176, through 0, 176, 352, 528 and 704. The third paint after it reaches 704
     * switches the flags.
     */
    public void paintIntro(Graphics g){
        scrollFrame++;
        g.drawImage(menuBackImage,0-scrollOffset,0,Graphics.TOP | Graphics.LEFT);
        g.drawImage(cave2Image,176-scrollOffset,0,Graphics.TOP | Graphics.LEFT);
        g.drawImage(cave3Image,352-scrollOffset,0,Graphics.TOP | Graphics.LEFT);
        g.drawImage(cave4Image,528-scrollOffset,0,Graphics.TOP | Graphics.LEFT);
        if(scrollFrame % 3==0){
            if (scrollOffset > 528) {
                introScrolling = false;
                introDone = true;
            }else {
                scrollOffset+=176;
            }
        }
    }

    //Paint Offerings
    public void paintOfferings(Graphics g){
        // Manual puja frame: the item tray, the offering animation for the flag keyPressed set,
        // the icon column, the slide-in, and the header band with the arti scroll. Setting
        // offeringReady here is what enables the offering keys.
        offeringReady=true;
        // If more than one offering flag is set, the first of flowers, bhang and dry fruit wins
        // and the others are cleared.
        if(flowersFalling ){
            bhangOffering=false;
            dryFruitOffering=false;
        }else if(bhangOffering){
            flowersFalling=false;
            dryFruitOffering=false;
        }else if(dryFruitOffering){
            flowersFalling=false;
            bhangOffering=false;
        }
        g.drawImage(thaliImage,13-thaliSlide,179,Graphics.TOP | Graphics.LEFT);
        //flowers
        if (slideInDone && flowersFalling) {
            g.drawImage(whiteFlowerImage, 44, 4 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage, 94, 6 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage, 88, 2 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage, 98, 5 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage, 58, 8 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage, 92, 4 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage, 120, 0 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage, 142, 9 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage, 66, 3 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            flowerDrop += 4;
            // flowerDrop grows by 4 from 0 and is held at 165 once it gets there, so the flowers
            // redrawn from flowerDrop lie on the fixed resting positions below.
            if (flowerDrop >= 165) {
                flowerDrop = 165;
                flowersFalling = false;
                flowersSettled=true;
            }
        }
        // flowersSettled is cleared only by resetGame. Once the flowers have landed they are
        // redrawn on every later paint, under the other offerings too.
        if(flowersSettled){
            g.drawImage(whiteFlowerImage,44,169,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage,94,171,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage,88,167,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage,98,170,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage,58,173,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage,92,169,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage,120,165,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage,142,174,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage,66,168,Graphics.TOP | Graphics.LEFT);
        }
        //bhang
        if (slideInDone && bhangOffering) {
            bhangFrame++;
            if (bhangFrame >= 100) {
                bhangFrame = 0;
            }
            g.drawImage(whiteFlowerImage, 44,4 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage, 94,6 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage, 88,2 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage, 98,5 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage, 58,8 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage, 92,4 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage, 120,0 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage, 142,9 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage, 66,3 + flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(dryFruitImage, 20,176,Graphics.TOP | Graphics.LEFT);
             // Steps 0 to 3 follow the waypoints. Step 4 switches to bhangX/bhangY, which
             // keyPressed set to the last waypoint, 84,128.
             if(bhangStep!=4){
               g.drawImage(bhangImage,bhangPathX[bhangStep],bhangPathY[bhangStep],Graphics.TOP | Graphics.LEFT);
             }
             else {
                g.drawImage(bhangImage, bhangX,bhangY,Graphics.TOP | Graphics.LEFT);
             }
            if (bhangFrame % 3 == 0) {
                if (bhangStep < 4) {
                    bhangStep++;
                }
                // From 84,128, y grows by 2 for 13 ticks to 154, and in that same tick the
                // diagonal rule already moves the bhang to 81,156. Each diagonal tick then takes 3
                // from x and adds 2 to y. After 11 diagonal ticks it is at 51,176, and the check
                // below ends the offering before x reaches 42.
                if (bhangStep == 4) {
                    if (bhangY < 154) {
                        bhangY +=2;
                     }
                    if (bhangY >= 154 && bhangX > 42) {
                        bhangX -= 3;
                        bhangY +=2;
                    }
                    if (bhangX <= 42 && bhangY < 176) {
                        bhangX = 42;
                        bhangY +=2;
                    }
                }
            }
            // Ending the offering brings back the tray bhang, which is hidden only while
            // bhangOffering is true with selectedItem 2.
            if(bhangY >= 176){
                bhangOffering=false;
            }
        }
        //dryFruit
        else if(slideInDone && dryFruitOffering){
            dryFruitFrame++;
            if(dryFruitFrame>=100){
                dryFruitFrame=0;
            }
            g.drawImage(whiteFlowerImage,44,4+flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage,94,6+flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage,88,2+flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(whiteFlowerImage,98,5+flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage,58,8+flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage,92,4+flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage,120,0+flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage,142,9+flowerDrop,Graphics.TOP | Graphics.LEFT);
            g.drawImage(pinkFlowerImage,66,3+flowerDrop,Graphics.TOP | Graphics.LEFT);
            // Steps 0 to 4 follow the waypoints. Step 5 uses dryFruitX/dryFruitY, which keyPressed
            // set to the last waypoint, 62,128.
            if(dryFruitStep!=5){
                g.drawImage(dryFruitImage,dryFruitPathX[dryFruitStep],dryFruitPathY[dryFruitStep],Graphics.TOP | Graphics.LEFT);
            }else{
                g.drawImage(dryFruitImage,dryFruitX,dryFruitY,Graphics.TOP | Graphics.LEFT);
            }
            if(dryFruitFrame % 3 == 0){
                if(dryFruitStep < 5){
                    dryFruitStep++;
                }

                // First x grows by 4 from 62 (62, 66, ... 86, six ticks) while y is pinned at 128
                // and raised to 130 in the same tick. Then y climbs by 2 to 154, which sets
                // dryFruitAtTarget. After that the fruit moves 4 left and 1 down per tick until x
                // is 20 or less, then falls straight down at x 20 until y reaches 176.
                if(dryFruitStep == 5){
                    if(dryFruitX < 84 && dryFruitAtTarget==false){
                        dryFruitX += 4;
                        dryFruitY = 128;
                    }
                    if(dryFruitY < 154 && dryFruitAtTarget == false){
                        dryFruitY += 2;
                        if(dryFruitY == 154){
                            dryFruitAtTarget = true;
                        }
                    }
                    if(dryFruitAtTarget){
                        if(dryFruitY >=154 && dryFruitX > 20){      //Diagonal
                            dryFruitX -= 4;
                            dryFruitY += 1;
                        }
                         if(dryFruitX <= 20 && dryFruitY < 176){     //Vertical
                            dryFruitX = 20;
                            dryFruitY += 2;
                        }
                    }
                }
            }
            // Once y reaches 176 the offering ends and the tray dry fruit is drawn again.
            if(dryFruitY >= 176){
                dryFruitOffering = false;
                selectedItem=3;
            }
        }
        // Icon backgrounds at y 40, 72 and 104 stand for items 1 to 3, and the selected one gets
        // the highlighted image.
        if(slideInDone){
            if (selectedItem == 1) {
                g.drawImage(iconBackgroundSelectedImage, 10, 40,Graphics.TOP | Graphics.LEFT);
            } else if (selectedItem != 1) {
                g.drawImage(iconBackgroundImage, 10, 40,Graphics.TOP | Graphics.LEFT);
            }
            if (selectedItem == 2) {
                g.drawImage(iconBackgroundSelectedImage, 10, 72,Graphics.TOP | Graphics.LEFT);
            } else if (selectedItem != 2) {
                g.drawImage(iconBackgroundImage, 10, 72,Graphics.TOP | Graphics.LEFT);
            }
            if (selectedItem == 3) {
                g.drawImage(iconBackgroundSelectedImage, 10, 104,Graphics.TOP | Graphics.LEFT);
            } else if (selectedItem != 3) {
                g.drawImage(iconBackgroundImage, 10, 104,Graphics.TOP | Graphics.LEFT);
            }
        }
        // Flowers slide first: from 123 the value drops by 4 per paint to -1, taking 31 paints and
        // leaving the image at x 84. The thali, bhang and dry fruit start sliding only once
        // flowersSlide is negative, beginning in that same paint.
        g.drawImage(flowersImage,83-flowersSlide,179,Graphics.TOP | Graphics.LEFT);
        if (83 - flowersSlide <= 83) {
            flowersSlide -= 4;
        }
        if (13 - thaliSlide <= 13 && 83 - flowersSlide > 83) {
            thaliSlide -= 4;
        }
        // The tray bhang is hidden while it is the item in flight, because the moving copy is
        // drawn earlier in this paint.
        if(!(selectedItem == 2 && bhangOffering)){
                g.drawImage(bhangImage, 42 - bhangSlide, 178, Graphics.TOP | Graphics.LEFT);
        }
        if (42 - bhangSlide <= 42 && 83 - flowersSlide > 83) {
            bhangSlide -= 4;
        }
        if(!(selectedItem == 3 && dryFruitOffering)){
            g.drawImage(dryFruitImage, 20 - dryFruitSlide, 176, Graphics.TOP | Graphics.LEFT);
        }
        if (20 - dryFruitSlide <= 20 && 83 - flowersSlide > 83) {
            dryFruitSlide -= 4;
        }
        // The flower and icon images in the column slide in from the first paint, regardless of
        // the tray.
        g.drawImage(pinkFlowerImage,20-pinkSlide,47,Graphics.TOP | Graphics.LEFT);
        if (20 - pinkSlide <= 20) {
            pinkSlide -= 4;
        }
        g.drawImage(whiteFlowerImage,13-whiteSlide,44,Graphics.TOP | Graphics.LEFT);
        if (13 - whiteSlide <= 13) {
            whiteSlide -= 4;
        }
        g.drawImage(iconDryFruitImage,14-dryFruitIconSlide,106,Graphics.TOP | Graphics.LEFT);
        if (14 - dryFruitIconSlide <= 14) {
            dryFruitIconSlide -= 4;
        }
        g.drawImage(iconBhangImage,14-bhangIconSlide,75,Graphics.TOP | Graphics.LEFT);
        if (14 - bhangIconSlide <= 14) {
            bhangIconSlide -= 4;
        }
        // keyPressed only adds or subtracts 1. The wrap back into 1 to 3 happens here, after this
        // paint's icons were drawn.
        if (selectedItem == 0) {
            selectedItem = 3;
        }
        if (selectedItem == 4) {
            selectedItem = 1;
        }
        // Slide-in ends when both bhangSlide and dryFruitSlide are negative. From 65 each needs 17
        // steps, the first in the flowers' last paint, so slideInDone is set on the 47th paint.
        if (20 - dryFruitSlide > 20 && 44 - bhangSlide > 44) {
            slideInDone = true;
        }

        // The header band grows 4 pixels per paint to 28. The border image sits at its top and
        // bottom edges, and the rotated copies at x 0 and 173 are placed at borderOffset +
        // headerHeight, so they move down with the band.
        g.setColor(218,99,27);
        g.fillRect(0,0,176,headerHeight);
        g.drawImage(borderImage,0,0,Graphics.TOP | Graphics.LEFT);
        directGraphics.drawImage(borderImage,0,borderOffset + headerHeight,Graphics.TOP | Graphics.LEFT, DirectGraphics.ROTATE_90);
        directGraphics.drawImage(borderImage,173,borderOffset + headerHeight,Graphics.TOP | Graphics.LEFT,DirectGraphics.ROTATE_90);
        g.drawImage(borderImage, 0, (headerHeight - 3),Graphics.TOP | Graphics.LEFT);
        if (headerHeight < 27) {
            headerHeight += 4;
        }else{
            // The arti image scrolls up inside a clip of the 27-pixel band. Every third paint it
            // moves by scrollSpeed, or back by 2 while textForward is false, and it restarts at 0
            // once the offset is 466 or more.
            if (slideInDone) {
                artiFrame++;
                g.setClip(0, 0, 176, 27);
                g.drawImage(artiImage,6, 27 - artiOffset,Graphics.TOP | Graphics.LEFT);
                g.setClip(0,0,176,208);
                if (artiFrame % 3 == 0) {
                    if (artiOffset >= 466) {
                        artiOffset = 0;
                    }else{
                        if (textForward) {
                            artiOffset += scrollSpeed;
                        }else{
                            artiOffset -= 2;
                        }
                    }
                }
            }
        }
    }

    /**
     * Auto puja frame, with the same tray, slide-in and header as paintOfferings, but it offers
     * the three items in turn by itself. The item comes from progress: flowers until flowerDrop
     * reaches 165, bhang until bhangY reaches 176, then dry fruit, which stays selected. Keys
     * never start offerings here, because offeringReady is set only in paintOfferings.
     */
    public void paintAutoOfferings(Graphics g){
            g.drawImage(thaliImage,13-thaliSlide,179,Graphics.TOP | Graphics.LEFT);
            if(slideInDone){
                // flowerDrop is not clamped here. Counting 0, 4 … 164, 168, it passes 165 after 42
                // paints, and the bhang starts on the next paint.
                if(flowerDrop<165){
                   selectedItem=1;
                }
                else if (bhangY<176) {
                   selectedItem=2;
                }
                else if(bhangY>=176){
                   selectedItem=3;
                }
            }
            //flowers
            if ((selectedItem == 1) && slideInDone) {
                g.drawImage(whiteFlowerImage,44,4+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(whiteFlowerImage,94,6+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(whiteFlowerImage,88,2+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(whiteFlowerImage,98,5+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,58,8+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,92,4+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,120,0+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,142,9+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,66,3+flowerDrop,Graphics.TOP | Graphics.LEFT);
                 flowerDrop += 4;
            } else if ((selectedItem == 2) && slideInDone) {   //Bhang
                bhangFrame++;
                if (bhangFrame >= 100) {
                    bhangFrame = 0;
                }
                g.drawImage(whiteFlowerImage,44,4+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(whiteFlowerImage,94,6+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(whiteFlowerImage,88,2+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(whiteFlowerImage,98,5+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,58,8+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,92,4+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,120,0+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,142,9+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,66,3+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(dryFruitImage,20,176,Graphics.TOP | Graphics.LEFT);
                if(bhangStep!=4){
                  g.drawImage(bhangImage,bhangPathX[bhangStep],bhangPathY[bhangStep],Graphics.TOP | Graphics.LEFT);
                }
                else {
                    g.drawImage(bhangImage,bhangX,bhangY,Graphics.TOP | Graphics.LEFT);
                }

                // Same bhang motion and tick as paintOfferings. Reaching y 176 switches
                // selectedItem to 3 on the next paint instead of clearing a flag.
                if (bhangFrame % 3 == 0) {
                    if (bhangStep < 4) {
                        bhangStep++;
                    }
                    if (bhangStep == 4) {
                        if (bhangY < 154) {
                            bhangY +=2;
                         }
                        if (bhangY >= 154 && bhangX > 42) {
                            bhangX -= 3;
                            bhangY +=2;
                        }
                        if (bhangX <= 42 && bhangY < 176) {
                            bhangX = 42;
                            bhangY +=2;
                        }
                    }
                }
            }
            //dryFruit
            else if((selectedItem == 3) && slideInDone){
                dryFruitFrame++;
                if(dryFruitFrame>=100){
                    dryFruitFrame=0;
                }
                g.drawImage(whiteFlowerImage,44,4+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(whiteFlowerImage,94,6+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(whiteFlowerImage,88,2+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(whiteFlowerImage,98,5+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,58,8+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,92,4+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,120,0+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,142,9+flowerDrop,Graphics.TOP | Graphics.LEFT);
                g.drawImage(pinkFlowerImage,66,3+flowerDrop,Graphics.TOP | Graphics.LEFT);
               if(dryFruitStep!=5){
                    g.drawImage(dryFruitImage,dryFruitPathX[dryFruitStep],dryFruitPathY[dryFruitStep],Graphics.TOP | Graphics.LEFT);
                }else{
                    g.drawImage(dryFruitImage,dryFruitX,dryFruitY,Graphics.TOP | Graphics.LEFT);
                }
               // Same dry fruit path as paintOfferings. With selectedItem left at 3 this branch
               // keeps running after the fall, but neither rule applies once the fruit is at
               // 20,177, so it rests there.
               if(dryFruitFrame % 3 == 0){
                    if(dryFruitStep < 5){
                        dryFruitStep++;
                    }
                    if(dryFruitStep == 5){
                        if(dryFruitX < 84 && dryFruitAtTarget==false){
                            dryFruitX += 4;
                            dryFruitY = 128;
                        }
                        if(dryFruitY < 154 && dryFruitAtTarget == false){
                            dryFruitY += 2;
                            if(dryFruitY == 154){
                                dryFruitAtTarget = true;
                            }
                        }
                        if(dryFruitAtTarget){
                            if(dryFruitY >=154 && dryFruitX > 20){      //Diagonal
                              dryFruitX -= 4;
                              dryFruitY += 1;
                            }
                             if(dryFruitX <= 20 && dryFruitY < 176){     //Vertical
                                dryFruitX = 20;
                                dryFruitY += 2;
                            }
                        }
                    }
                }
            }
            // Animation on Puja Screen
            g.drawImage(flowersImage,83-flowersSlide,179,Graphics.TOP | Graphics.LEFT);
            if (83 - flowersSlide <= 83) {
                flowersSlide -= 4;
            }
            if (13 - thaliSlide <= 13 && 83 - flowersSlide > 83) {
                thaliSlide -= 4;
            }
            // The tray copies of the bhang and the dry fruit are hidden while that item is the
            // selected one.
            if (selectedItem != 2 ) {
                g.drawImage(bhangImage, 42 - bhangSlide, 178, Graphics.TOP | Graphics.LEFT);
            }
            if (42 - bhangSlide <= 42 && 83 - flowersSlide > 83) {
                bhangSlide -= 4;
            }
            if (selectedItem != 3) {
                g.drawImage(dryFruitImage, 20 - dryFruitSlide, 176, Graphics.TOP | Graphics.LEFT);
            }
            if (20 - dryFruitSlide <= 20 && 83 - flowersSlide > 83) {
                dryFruitSlide -= 4;
            }
            if (selectedItem == 0) {
                selectedItem = 3;
            }
            if (selectedItem == 4) {
                selectedItem = 1;
            }
            if (20 - dryFruitSlide > 20 && 44 - bhangSlide > 44) {
            slideInDone = true;
            }

            //Paintsing BackGround Border
            g.setColor(218,99,27);
            g.fillRect(0,0,176,headerHeight);
            g.drawImage(borderImage,0,0,Graphics.TOP | Graphics.LEFT);
            directGraphics.drawImage(borderImage,0,borderOffset + headerHeight,Graphics.TOP | Graphics.LEFT, DirectGraphics.ROTATE_90);
            directGraphics.drawImage(borderImage,173,borderOffset + headerHeight,Graphics.TOP | Graphics.LEFT,DirectGraphics.ROTATE_90);
            g.drawImage(borderImage, 0, (headerHeight - 3),Graphics.TOP | Graphics.LEFT);
            if (headerHeight < 27) {
                headerHeight += 4;
            }else{
                // artiFrame counts up from 1 and drops back to 20 after passing 100. The arti
                // image is therefore held back for the first 19 paints and then shown on every
                // paint, moving 1 pixel every third paint and wrapping at 365.
                if (slideInDone) {
                    artiFrame++;
                    if (artiFrame > 100) {
                        artiFrame = 20;
                    }
                    if(artiFrame >=20){
                       g.setClip(0, 0, 176, 27);
                       g.drawImage(artiImage, 6, 27 - artiOffset,Graphics.TOP | Graphics.LEFT);
                       g.setClip(0, 0, 176, 208);
                    }
                    if (artiFrame % 3 == 0) {
                        if (artiOffset >= 365) {
                            artiOffset = 0;
                        }else{
                            artiOffset += 1;
                        }
                    }
                }
            }
    }

    //Paint Puja Screen
    public void paintPuja(Graphics g){
        // Each puja frame draws the last intro background, then the manual or auto layer. The menu
        // button image appears with slideInDone, the same flag that enables the -7 return to the
        // menu.
        pujaReady=true;
        g.drawImage(cave4Image,0,0,Graphics.TOP | Graphics.LEFT);
        if(manualMode){
           paintOfferings(g);
        }
        else if (autoMode) {
            paintAutoOfferings(g);
        }
        if(slideInDone){
            g.drawImage(menuButtonImage,133,189,Graphics.TOP | Graphics.LEFT);
        }
    }

    //Paint Yatra Screen
    public void paintYatra(Graphics g){
        // First the opening rectangle grows from the centre with a darker 5-pixel rim. zoomX and
        // zoomY grow by 5 and 6, so after 18 paints both edges are past 0 (90 and 108) and
        // expanding clears. Only then is yatraReady set, which the manual keys and -7 wait for.
        if(expanding){
            g.setColor(130,18,5);
            g.fillRect((88-zoomX)-5,(104-zoomY)-5,zoomWidth+10,zoomHeight+10);
            g.setColor(153,0,0);
            g.fillRect(88-zoomX,104-zoomY,zoomWidth,zoomHeight);
            zoomX+=5;
            zoomY+=6;
            zoomWidth+=11;
            zoomHeight+=13;
            if((88 - zoomX <= 0) && (104 - zoomY <= 0)){
            expanding = false;
             }
        }else {
            yatraReady=true;
            //Paintsing BackGround Frame
            this.paintYatraFrame(g);
            // Each title is drawn three times, one pixel apart diagonally, in orange, yellow and
            // orange, which gives the lettering its layered look. The menu and option labels use
            // the same pattern.
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_MEDIUM));
            if (yatraIndex == 1) {
                g.setColor(255, 96, 0);
                g.drawString("Amarnath Cave", 30, 6, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 204, 0);
                g.drawString("Amarnath Cave", 31, 7, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 96, 0);
                g.drawString("Amarnath Cave", 32, 8, Graphics.TOP | Graphics.LEFT);
                g.drawImage(amarnathCaveImage,21,24,Graphics.TOP | Graphics.LEFT);
            }else if (yatraIndex == 2) {
                g.setColor(255, 96, 0);
                g.drawString("Chandanwari", 30, 6, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 204, 0);
                g.drawString("Chandanwari", 31, 7, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 96, 0);
                 g.drawString("Chandanwari", 32, 8, Graphics.TOP | Graphics.LEFT);
                g.drawImage(chandanwariImage,21,24,Graphics.TOP | Graphics.LEFT);
            }else if (yatraIndex == 3) {
                g.setColor(255, 96, 0);
                g.drawString("Lake Sheshnag", 30, 6, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 204, 0);
                g.drawString("Lake Sheshnag", 31, 7, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 96, 0);
                 g.drawString("Lake Sheshnag", 32, 8, Graphics.TOP | Graphics.LEFT);
                g.drawImage(lakeSheshnagImage,21,24,Graphics.TOP | Graphics.LEFT);
            }else if (yatraIndex == 4) {
                g.setColor(255, 96, 0);
                g.drawString("Mahaganesh Hill", 30, 6, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 204, 0);
                g.drawString("Mahaganesh Hill", 31, 7, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 96, 0);
                 g.drawString("Mahaganesh Hill", 32, 8, Graphics.TOP | Graphics.LEFT);
                g.drawImage(mahaganeshHillImage,21,24,Graphics.TOP | Graphics.LEFT);
            }else if (yatraIndex == 5) {
                g.setColor(255, 96, 0);
                g.drawString("Pahalgam", 30,6, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 204, 0);
                g.drawString("Pahalgam", 31, 7, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 96, 0);
                g.drawString("Pahalgam", 32, 8, Graphics.TOP | Graphics.LEFT);
                g.drawImage(pahalgamImage,21,24,Graphics.TOP | Graphics.LEFT);
            }else if (yatraIndex == 6) {
                g.setColor(255, 96, 0);
                g.drawString("Panchtarni", 30, 6, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 204, 0);
                g.drawString("Panchtarni", 31, 7, Graphics.TOP | Graphics.LEFT);
                g.setColor(255, 96, 0);
                g.drawString("Panchtarni", 32, 8, Graphics.TOP | Graphics.LEFT);
                g.drawImage(panchtarniImage,21,24,Graphics.TOP | Graphics.LEFT);
            }
            // In manual mode the wipe runs only while animating is true, which keys -3 and -4 set.
            if (animating && manualMode) {
                this.paintWipe(g);
            }
            // In auto mode a wipe starts on every idle paint where yatraFrame is a multiple of 5.
            if((yatraFrame % 5==0) && autoMode){
                   animating=true;
                   this.paintWipe(g);
            }
        }
    }

    /**
     * Draws both bars, then moves them one step. While closing, the gap wipeX - (21 + wipeWidth)
     * shrinks by 3 per paint while it is over 20, then by 1. From 130 that is 37 paints to 19 and
     * 19 more to 0. At the meeting point yatraIndex moves and wipeForward turns false; opening
     * then shrinks each bar by 1 per paint and clears animating when both are back at their start.
     */
    public void paintWipe(Graphics g){
        g.setColor(153, 0, 0);
        g.fillRect(21, 24, wipeWidth, 90);
        g.fillRect(wipeX, 24, wipeRemaining, 90);
        if (wipeForward==false) {
          if(wipeWidth>0){
              wipeWidth--;
	     }
            if(wipeX<151){
                wipeX++;
                wipeRemaining--;
            }
            // All three fields are set back to their start values together, so the next wipe
            // begins from the same state.
            if(wipeWidth<=0 && wipeX>= 151 && wipeRemaining<=0){
               animating=false;
                wipeWidth=0;wipeX = 151;wipeRemaining = 0;
            }
        }else if (wipeForward) {
            if ((21+wipeWidth) >= wipeX-20) {
                if (wipeDirection == 1) {
                    wipeWidth--;wipeX-=2;wipeRemaining+=2;
                } else {
                    wipeWidth+=2;wipeX++;wipeRemaining--;
                }
            }else{
                if (wipeSpeedMode == 1) {
                    wipeWidth+=2;wipeX--;wipeRemaining++;
                } else {
                    wipeWidth++;wipeX-=2;wipeRemaining+=2;
                }
            }
            // Auto always steps forward; manual steps by prevLocation or nextLocation. Either way
            // the index may leave 1 to 6 here, and paintYatraFrame wraps it on the next paint.
            if (autoMode) {
                if ((21+wipeWidth)>=wipeX) {
		   yatraIndex++;wipeForward=false;
                 }
            }else if (manualMode) {
                 if ((21 + wipeWidth) >= wipeX) {
                    if(prevLocation){
                       yatraIndex--;
                    }else if(nextLocation) {
                      yatraIndex++;
                    }wipeForward=false;
                }
	    }
        }
    }

    /**
     * Background for the shown place: the splash ornaments, an orange frame around the picture
     * area, and the arrow hints in manual mode only, with the left one mirrored through
     * DirectGraphics. It also draws the menu button and the scrolling text box.
     */
    public void paintYatraFrame(Graphics g){
        //Bakground Frame
        g.setColor(153,0,0);
        g.fillRect(0,0,176,208);
        g.drawImage(midlet.bigTrishulImage,9,77,Graphics.TOP | Graphics.LEFT);
        g.drawImage(midlet.bigTrishulImage,120,135,Graphics.TOP | Graphics.LEFT);
        g.drawImage(midlet.damruImage,21,12,Graphics.TOP | Graphics.LEFT);
        g.drawImage(midlet.damruImage,144,8,Graphics.TOP | Graphics.LEFT);
        g.drawImage(midlet.damruImage,140,69,Graphics.TOP | Graphics.LEFT);
        g.drawImage(midlet.damruImage,12,136,Graphics.TOP | Graphics.LEFT);
        g.drawImage(midlet.arrowImage,1,5,Graphics.TOP | Graphics.LEFT);
        g.drawImage(midlet.rightArrowImage,169,5,Graphics.TOP | Graphics.LEFT);

        //Image Border
        g.setColor(255,124,0);
        g.drawLine(20,19,20,122);
        g.drawLine(151,19,151,122);
        g.drawLine(15,23,160,23);
        g.drawLine(15,114,160,114);
        if(autoMode==false){
            g.drawImage(arrowImage,138,118,Graphics.TOP | Graphics.LEFT);
            directGraphics.drawImage(arrowImage,28,118,Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_HORIZONTAL);
        }
        g.drawImage(menuButtonImage,133,189,Graphics.TOP | Graphics.LEFT);

        //Ziggag Border
        g.drawLine(6, 136, 27, 136);g.drawLine(9, 133, 9, 148);
        g.drawLine(149, 136, 170, 136);g.drawLine(166, 133, 166, 147);
        g.drawLine(6, 183, 27, 183);g.drawLine(9, 172, 9, 186);
        g.drawLine(149, 183, 171, 183);g.drawLine(166, 172, 166, 186);

	// The text image scrolls up in a 155 by 46 clip. textScroll starts at -46, which puts the
	// image top at 183, the clip's lower edge, so the text enters from below. It moves every
	// second paint by scrollSpeed, or back by 1 while reversed, and restarts at -46 after reaching
	// 1152.
	g.setClip(11,137,155,46);
        g.drawImage(yatraTextImage,14,137-textScroll,Graphics.TOP | Graphics.LEFT);
        textFrame++;
        if(textFrame % 2==0){
            if(textForward){
                textScroll+=scrollSpeed;
            }else{
                textScroll--;
            }
        }
        if(textScroll>=1152){
            textScroll = -46;
        }
        g.setClip(0, 0, 176, 208);
	// This wrap runs before paintYatra draws the title. An index of 0 or 7 left by the last wipe,
	// or the 0 set on entering, is therefore shown as place 1.
	if(yatraIndex==0 || yatraIndex==7){
           yatraIndex=1;
        }
    }

    /**
     * Auto/Manual screen shared by yatra and puja. Setting optionsReady here enables the option
     * keys. An optionIndex of 0, set when the menu opens this screen, becomes 1 so Auto is
     * preselected, and the trishul is placed beside the chosen label.
     */
    public void paintOptions(Graphics g){
        optionsReady=true;
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_LARGE));
        g.setColor(0,0,0);
        g.drawImage(menuBackImage,0,0,Graphics.TOP | Graphics.LEFT);
        g.setColor(255,96,0);
	g.drawString("Auto",70,65,Graphics.TOP | Graphics.LEFT);
        g.setColor(255,204,0);
	g.drawString("Auto",71,66,Graphics.TOP | Graphics.LEFT);
        g.setColor(255,96,0);
	g.drawString("Auto",72,67,Graphics.TOP | Graphics.LEFT);

	g.setColor(255,96,0);
	g.drawString("Manual",62,100,Graphics.TOP | Graphics.LEFT);
        g.setColor(255,204,0);
	g.drawString("Manual",63,101,Graphics.TOP | Graphics.LEFT);
        g.setColor(255,96,0);
	g.drawString("Manual",64,102,Graphics.TOP | Graphics.LEFT);

        //Paintsing Trishul option Screen
        if (optionIndex == 0) {
            optionIndex = 1;
        }
        if (optionIndex == 1) {
            subCursorX = 23; subCursorY = 65;
        } else if (optionIndex == 2) {
            subCursorX = 12; subCursorY = 100;
        }
        g.drawImage(trishulImage, subCursorX, subCursorY, Graphics.TOP | Graphics.LEFT);
     }

    //Paint Menu Screen
    public void paintMenu(Graphics g){
        // Setting menuReady on the first call enables the menu keys even while the labels are
        // still sliding in.
        menuReady=true;
        // The reveal rectangle grows from the centre with a brown rim and clips the menu
        // background into it. transitionX grows by 6, so after 15 paints it is 90, past 88, and
        // the full menu is drawn from then on.
        if(((88-transitionX)>0)&&((104-transitionY)>0)){
            g.setColor(80,45,28);
            g.fillRect((88-transitionX)-3,(104-transitionY)-3,transitionWidth+5,transitionHeight+5);
            g.setClip(88-transitionX,104-transitionY,transitionWidth,transitionHeight);
            g.drawImage(menuBackImage,0,0,Graphics.TOP | Graphics.LEFT);
            g.setClip(0,0,176,208);
            transitionX+=6;transitionY+=7;transitionWidth+=11;transitionHeight+=13;
        }else{
            g.setColor(0,0,0);
            g.drawImage(menuBackImage,0,0,Graphics.TOP | Graphics.LEFT);
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,Font.SIZE_LARGE));
            // Labels slide 5 pixels per paint. Puja from 166 and Sound from 161 move left while at
            // 70 or more, both stopping at 66. Yatra and Exit move right from -25 until past 60
            // and 65, stopping at 65 and 70.
            if (pujaTextX >= 70) {
		g.setColor(255,96,0);
		 g.drawString("Puja",pujaTextX,47,Graphics.TOP | Graphics.LEFT);
                 g.setColor(255,204,0);
                 g.drawString("Puja",pujaTextX+1,48,Graphics.TOP | Graphics.LEFT);
                 g.setColor(255,96,0);
                 g.drawString("Puja",pujaTextX+2,49,Graphics.TOP | Graphics.LEFT);
                 pujaTextX-=5;
	    }else{
                g.setColor(255,96,0);
		g.drawString("Puja",pujaTextX,47,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,204,0);
                g.drawString("Puja",pujaTextX+1,48,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,96,0);
                g.drawString("Puja",pujaTextX+2,49,Graphics.TOP | Graphics.LEFT);
            }
            if(soundTextX>=70){
		g.setColor(255,96,0);
		g.drawString("Sound",soundTextX,107,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,204,0);
 		g.drawString("Sound",soundTextX+1,108,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,96,0);
 		g.drawString("Sound",soundTextX+2,109,Graphics.TOP | Graphics.LEFT);
 		soundTextX-=5;
	    }else{
                g.setColor(255,96,0);
		g.drawString("Sound",soundTextX,107,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,204,0);
 		g.drawString("Sound",soundTextX+1,108,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,96,0);
 		g.drawString("Sound",soundTextX+2,109,Graphics.TOP | Graphics.LEFT);
	    }
	    if(yatraTextX<=60){
                g.setColor(255,96,0);
		g.drawString("Yatra",yatraTextX,77,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,204,0);
		g.drawString("Yatra",yatraTextX+1,78,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,96,0);
		g.drawString("Yatra",yatraTextX+2,79,Graphics.TOP | Graphics.LEFT);
		yatraTextX+=5;
	    }else{
                g.setColor(255,96,0);
		g.drawString("Yatra",yatraTextX,77,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,204,0);
		g.drawString("Yatra",yatraTextX+1,78,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,96,0);
		g.drawString("Yatra",yatraTextX+2,79,Graphics.TOP | Graphics.LEFT);
	    }
	    if(exitTextX<=65){
                g.setColor(255,96,0);
		g.drawString("Exit",exitTextX,137,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,204,0);
                g.drawString("Exit",exitTextX+1,138,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,96,0);
                g.drawString("Exit",exitTextX+2,139,Graphics.TOP | Graphics.LEFT);
                exitTextX+=5;
	    }else{
                g.setColor(255,96,0);
                g.drawString("Exit",exitTextX,137,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,204,0);
                g.drawString("Exit", exitTextX+1, 138,Graphics.TOP | Graphics.LEFT);
                g.setColor(255,96,0);
                g.drawString("Exit", exitTextX+2, 139,Graphics.TOP | Graphics.LEFT);
            }
        }
        if(menuIndex==-1){
            menuIndex=0;
	}else if(menuIndex==0){
            cursorY=47;
	}else if(menuIndex==1){
            cursorY=77;
	}else if(menuIndex==2){
            cursorY=107;
	}else if(menuIndex==3){
            cursorY=137;
	}
        // The trishul cursor appears once Puja has finished sliding.
        if(pujaTextX<=70){
            g.drawImage(trishulImage,15,cursorY,Graphics.TOP | Graphics.LEFT);
        }

        try {
            // On or Off, following soundState, slides in from 176 once Puja has passed x 117.
            // After onOffTextX drops below 125 the label is drawn fixed at 125.
            if (soundState == 1) {
                if (pujaTextX < 117) {
                    if (onOffTextX >= 125) {
                        g.setColor(255, 96, 0);
                        g.drawString("On", onOffTextX, 107,Graphics.TOP | Graphics.LEFT);
                        g.setColor(255, 204, 0);
                        g.drawString("On", onOffTextX + 1, 108,Graphics.TOP | Graphics.LEFT);
                        g.setColor(255, 96, 0);
                        g.drawString("On", onOffTextX + 2, 109,Graphics.TOP | Graphics.LEFT);
                        onOffTextX -= 5;
                    } else {
                        g.setColor(255, 96, 0);
                        g.drawString("On", 125, 107,Graphics.TOP | Graphics.LEFT);
                        g.setColor(255, 204, 0);
                        g.drawString("On", 126, 108,Graphics.TOP | Graphics.LEFT);
                        g.setColor(255, 96, 0);
                        g.drawString("On", 127, 109,Graphics.TOP | Graphics.LEFT);
                    }
                }
            }else if (pujaTextX < 117) {
                if (onOffTextX >= 125) {
                    g.setColor(255, 96, 0);
                    g.drawString("Off", onOffTextX, 107,Graphics.TOP | Graphics.LEFT);
                    g.setColor(255, 204, 0);
                    g.drawString("Off", onOffTextX + 1, 108,Graphics.TOP | Graphics.LEFT);
                    g.setColor(255, 96, 0);
                    g.drawString("Off", onOffTextX + 2, 109,Graphics.TOP | Graphics.LEFT);
                    onOffTextX -= 5;
                } else {
                    g.setColor(255, 96, 0);
                    g.drawString("Off", 125, 107,Graphics.TOP | Graphics.LEFT);
                    g.setColor(255, 204, 0);
                    g.drawString("Off", 126, 108,Graphics.TOP | Graphics.LEFT);
                    g.setColor(255, 96, 0);
                    g.drawString("Off", 127, 109,Graphics.TOP | Graphics.LEFT);
                }
            }
         } catch (Exception ex) {
            System.out.println("error here");
         }
    }

    /**
     * repaint only queues a paint, and serviceRepaints then blocks until it has run. The paint,
     * and with it one animation step, is therefore done before this returns.
     */
    public void requestRefresh(){
        this.repaint();
	this.serviceRepaints();
    }

    /**
     * Returns to the menu with the constructor's start values but leaves soundState as it is.
     * restarted makes paint skip the splash and playStartMusic skip the music, while
     * playStartMusic still clears pause and menuIndex.
     */
    public void resetGame(){
        restarted=true;
         screenMode = 0;
         soundSuspended = false;
         savedSoundState = 1;

        bhangPathX = new int[]{42,53,62,82,84};
        bhangPathY = new int[]{178,159,139,129,128};
        dryFruitPathX = new int[]{20,26,31,44,53,62};
        dryFruitPathY = new int[]{176,156,144,131,131,128};
        bhangX = 84;
        bhangY = 128;
        dryFruitX = 62;
        dryFruitY = 128;

        pendingLoad = 0;
        loadProgress = 0;

        transitionX = 0;transitionY = 0;transitionWidth=0;transitionHeight= 0; introFrames = 0;
        sunFrameOffset = 196;pujaTextX = 166;yatraTextX=-25;onOffTextX = 176;soundTextX=161;exitTextX=-25;
        cursorY = 47; subCursorX = 23; subCursorY = 65; optionIndex = 0; showingOptions = false; expanding = true;
        zoomX = 0;zoomY = 0;zoomWidth=0;zoomHeight=0;yatraIndex=0;
        wipeWidth = 0;wipeX = 151;wipeRemaining=0;yatraFrame = 0; wipeSpeedMode = 0; wipeDirection = 0;wipeForward = true;
        prevLocation = false;nextLocation = false;

        autoMode = false; manualMode = false; animating = false;
        borderOffset = -176; artiOffset = 0;
        scrollFrame = 0; scrollOffset = 0; headerHeight = 0; selectedItem = 1;
        flowersSlide = 123; thaliSlide = 67; bhangSlide = 65; dryFruitSlide = 65; pinkSlide = 35; whiteSlide = 25;
        dryFruitIconSlide = 30; bhangIconSlide = 30;
        introScrolling = false;introDone = false; menuReady = false; optionsReady = false; yatraReady = false;
        pujaReady= false; slideInDone = false;
         dryFruitAtTarget = false;
        offeringReady = false; flowersFalling = false; flowersSettled = false; bhangOffering = false; dryFruitOffering  = false;
        flowerDrop = 0; bhangFrame = 0; bhangStep = 0; dryFruitFrame = 0;dryFruitStep = 0; spareCounter =0;
        textScroll = -46; textFrame = 0; artiFrame = 0;

        playStartMusic();
    }

    /**
     * Each press runs only the first matching branch, so their order matters. Every branch checks
     * screenMode, pause and the ready flags that paint sets. -6 and -7 are the keys the pause
     * screen labels Resume and Quit, -5 chooses, and -1 to -4 move the cursors or control
     * scrolling and wipes.
     */
    public void keyPressed(int keyCode) {

        // Exit is checked first: key -5 on the Exit entry plays the tone and leaves through the
        // midlet.
        if ((keyCode == -5) && (screenMode == 0) && (menuIndex == 3) && !pause && menuReady) {
            if (soundState == 1) {
                try {
                    selectSound.play(1);
                } catch (Exception ex) {
                    System.out.println(" key pressed" + ex);
                }
            }
            midlet.exitApp();
        } else if ((keyCode == -6) && pause) {
            if (soundSuspended) {
                soundState = 1; soundSuspended = false;
            }
            if (soundState == 1) {
                try {
                    if (screenMode == 2) {
                            aartiPlayer.start();
                    }else if(screenMode == 1) {
                            yatraPlayer.start();
                    }
                } catch (Exception ex) {
                    System.out.println("MediaException ex==>  }else if((keyCode == -7) &&(pause)) {" + ex);
                }
            }
            pause = false; this.startTimer();
        } else if ((keyCode == -7) && pause) {
            if (soundSuspended) {
                soundState = 1; soundSuspended = false;
            }
            try {
                if (screenMode == 2) {aartiPlayer.close();aartiPlayer=null;}
                else if (screenMode == 1) {yatraPlayer.close();yatraPlayer=null;}
            } catch (Exception ex) {}
             this.startTimer();
             resetGame();
        } else if ((keyCode == -6) && (screenMode != 0) && !pause) {
            try {
                if (screenMode == 2) {
                        if (aartiPlayer.getState() != Player.CLOSED) {
                            aartiPlayer.stop();
                        }
                }else if(screenMode == 1) {
                        if (yatraPlayer.getState() != Player.CLOSED) {
                            yatraPlayer.stop();
                        }
                }
            } catch (Exception ex) {
                   System.out.println("MediaException ex==>  }else if((keyCode == -7) &&(pause)) {" + ex);
            }
            pause = true;
        } else if ((keyCode == -2) && (screenMode == 0) && !pause && menuReady) {
            if (soundState == 1) {
                 try {
                    navSound.play(1);
                 } catch (Exception ex) {
                    System.out.println("} else if((keyCode == -2) && (showScrn == 0)&& (!pause)&&(ab1 == true)) {"+ ex);
                 }
            }
            menuIndex++;
            if (menuIndex == 4) {
                menuIndex = 0;
            }
        } else if ((keyCode == -2) && (screenMode == 1) && showingOptions && !pause && optionsReady) {
            if (soundState == 1) {
                try {
                    navSound.play(1);
                } catch (Exception ex) {
                }
            }
            optionIndex++;
            if (optionIndex == 3) {
                optionIndex = 1;
            }
        } else if ((keyCode == -2) && (screenMode == 2) && showingOptions && !pause && optionsReady) {
            if (soundState == 1) {
                try {
                    navSound.play(1);
                } catch (Exception ex) {
                }
            }
            optionIndex++;
            if (optionIndex == 3) {
                optionIndex = 1;
            }
        } else if ((keyCode == -1) && (screenMode == 0) && !pause && menuReady) {
            if (soundState == 1) {
                 try {
                    navSound.play(1);
                 } catch (Exception ex) {
                 }
            }
            menuIndex--;
            if (menuIndex == -1) {
                menuIndex = 3;
            }
        } else if ((keyCode == -1) && (screenMode == 1) && showingOptions && !pause && optionsReady) {
            if (soundState == 1) {
                try {
                    navSound.play(1);
                } catch (Exception ex) {
                }
            }
            optionIndex--;
            if (optionIndex == 0) {
                optionIndex = 2;
            }
        } else if ((keyCode == -1) && (screenMode == 2) && showingOptions && !pause && optionsReady) {
            if (soundState == 1) {
                try {
                    navSound.play(1);
                } catch (Exception ex) {
                }
            }
            optionIndex--;
            if (optionIndex == 0) {
                optionIndex = 2;
            }
        } else if ((keyCode == -5) && (screenMode == 0) && (menuIndex == 0) && !pause && menuReady) {
            System.out.println("1");
            if (soundState == 1) {
                try {
                    selectSound.play(1);
                } catch (Exception ex) {
                }
            }
             try {
                if (soundState == 1){
                    midlet.splashSound.stop();midlet.splashSound = null;
                }
             } catch (Exception ex) {}
            menuReady=false;showingOptions = true; screenMode = 2; optionIndex = 0;
        } else if ((keyCode == -5) && (screenMode == 0) && (menuIndex == 1) && !pause && menuReady) {
            if (soundState == 1) {
                try {
                    selectSound.play(1);
                } catch (Exception ex) {
                }
            }
             try {
                if (soundState == 1){
                    midlet.splashSound.stop();midlet.splashSound = null;
                }
             } catch (Exception ex) {}
            menuReady=false;showingOptions = true; screenMode = 1; optionIndex = 0;
        }
        else if ((keyCode == -3) && (screenMode == 2) && !showingOptions && !pause && !optionsReady && manualMode && !autoMode){
            scrollSpeed = 4;
        } else if ((keyCode == -4) && (screenMode == 2) && !showingOptions && !pause && !optionsReady && manualMode && !autoMode){
            textForward = false;
        } else if ((keyCode == -5) && (screenMode == 1) && showingOptions && (optionIndex == 1) && !pause && optionsReady) {
            if (soundState == 1) {
                try {
                    selectSound.play(1);
                    try {
                        yatraPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/background.mid"),"audio/midi");
                        yatraPlayer.realize();
                        yatraPlayer.prefetch();
                        yatraPlayer.setLoopCount(-1);
                        yatraPlayer.start();  // play sound
                    } catch (Exception ex) {
                        System.out.println("MediaException in yatra sound ==>" + ex);
                    }
                    } catch (Exception ex) {
                        System.out.println("MediaException in yatra sound ==>111111111111111111111" + ex);
                        System.out.println("" + ex);
                    }
            }
            showingOptions = false; expanding = true; yatraIndex = 0; optionIndex = 1; autoMode = true;manualMode=false;optionsReady=false;
            textForward = true; scrollSpeed = 2;
        } else if ((keyCode == -5) && (screenMode == 1) && showingOptions && (optionIndex == 2) && !pause && optionsReady) {
            if (soundState == 1) {
                try {
                    selectSound.play(1);
                    try {
                        yatraPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/background.mid"),"audio/midi");
                        yatraPlayer.realize();
                        yatraPlayer.prefetch();
                        yatraPlayer.setLoopCount(-1);
                        yatraPlayer.start();  // play sound
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }
            }
            showingOptions = false; expanding = true; yatraIndex = 0; optionIndex = 2; manualMode = true;autoMode=false;optionsReady=false;
            textForward = true; scrollSpeed = 2;
        } else if ((keyCode == -5) && (screenMode == 2) && showingOptions && (optionIndex == 1) && !pause && optionsReady) {
            if (soundState == 1) {
                try {
                    selectSound.play(1);
                    yatraPlayer=null;
                    try {
                        aartiPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/aarti jai shiv onkara.mid"),"audio/midi");
                        aartiPlayer.realize();
                        aartiPlayer.prefetch();
                        aartiPlayer.setLoopCount(-1);
                        aartiPlayer.start();  // play sound
                    } catch (Exception ex) {
                    }
                } catch (Exception ex) {
                }
            }
            introScrolling = true; introDone = false; showingOptions = false; optionIndex = 1; autoMode = true;
            manualMode = false;optionsReady=false;
            textForward = true; scrollSpeed = 2;
        } else if ((keyCode == -5) && (screenMode == 2) && showingOptions && (optionIndex == 2) && !pause && optionsReady) {
            if (soundState == 1) {
                try {
                    selectSound.play(1);
                    try {
                        aartiPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/aarti jai shiv onkara.mid"),"audio/midi");
                        aartiPlayer.realize();
                        aartiPlayer.prefetch();
                        aartiPlayer.setLoopCount(-1);
                        aartiPlayer.start();  // play sound
                    } catch (Exception ex) {
                        System.out.println("MediaException in arti sound ==>" +ex);
                    }
                } catch (Exception ex) {
                }
            }
            introScrolling = true; introDone = false; showingOptions = false; optionIndex = 2; manualMode = true;
            autoMode = false;optionsReady=false;
            textForward = true; scrollSpeed = 2;
        }else if (!flowersFalling && (keyCode == -5) && (screenMode == 2) && !pause && offeringReady && (selectedItem == 1)) {
            flowersFalling = true; flowerDrop = 0;
        } else if (!bhangOffering && (keyCode == -5) && (screenMode == 2) && !pause && offeringReady && (selectedItem == 2)) {
            bhangOffering = true; bhangX = 84; bhangY = 128; bhangFrame = 0; bhangStep = 0;
        } else if (!dryFruitOffering && (keyCode == -5) && (screenMode == 2) && !pause && offeringReady && (selectedItem == 3)) {
            dryFruitOffering = true; dryFruitY = 128; dryFruitX = 62;
            dryFruitFrame = 0;dryFruitStep = 0;
            dryFruitAtTarget = false;
        }else if ((keyCode == -3) && (screenMode == 1) && !pause && !animating && !showingOptions && manualMode && yatraReady){
            prevLocation=true;nextLocation=false;animating=true;
        }else if ((keyCode == -4) && (screenMode == 1) && !pause && !animating && !showingOptions && manualMode && yatraReady){
            prevLocation=false;nextLocation=true;animating=true;
        }
        else if ((keyCode == -1) && (screenMode == 1) && !showingOptions && !pause && !optionsReady && manualMode && !autoMode){
            scrollSpeed = 4;
        } else if ((keyCode == -2) && (screenMode == 1) && !showingOptions && !pause && !optionsReady && manualMode && !autoMode){
            textForward = false;
        }else if ((keyCode == -7) && (screenMode == 1) && !pause && !showingOptions && yatraReady) {
              try {
                if (soundState == 1) {yatraPlayer.close();yatraPlayer=null;}
            } catch (Exception ex) {
            }
            resetGame();
        }else if ((keyCode == -7) && (screenMode == 2) && !pause && !showingOptions && slideInDone) {
            try {
                if (soundState == 1) {aartiPlayer.close();aartiPlayer=null;}
            } catch (Exception ex) {
                 System.out.println("} else if((keyCode == -7) && (showScrn == 2)&&(!pause)&&(selectmenu == false)&&(ab5 == true)) {" + ex);
            }
             resetGame();
        }else if (!flowersFalling && !bhangOffering && !dryFruitOffering && (keyCode == -1) && (screenMode == 2) && !showingOptions && !pause && slideInDone && manualMode) {
            selectedItem--;
        } else if (!flowersFalling && !bhangOffering && !dryFruitOffering && (keyCode == -2) && (screenMode == 2) && !showingOptions && !pause && slideInDone && manualMode) {
            selectedItem++;
        } else if ((keyCode == -5) && (screenMode == 0) && (menuIndex == 2) && !pause && menuReady) {
            if (soundState == 1) {
                soundState = 0;savedSoundState=0;
                try {
                    selectSound.stop();navSound.stop();
                } catch (Exception ex) {}
            } else {soundState = 1;savedSoundState=1;}
            menuReady=true;
        }
    }

    
    public void keyReleased(int keyCode) {

        // Releasing any of these four keys restores normal scrolling on whichever screen is shown:
        // speed 2 for -3 and -1, forward direction for -4 and -2.
        switch(keyCode) {
         
             case -3:
                scrollSpeed = 2;
                break;
             case -1:
                   scrollSpeed = 2;
                break;
              case -4:
                textForward = true;
               break;
             case -2:
                textForward = true;
                break;

		}
    }

    /**
     * With screenMode between 0 and 2, the first branch always runs. Pause is set and the timer is
     * stopped while the canvas is hidden. The start music is only dereferenced here; the yatra or
     * puja player is stopped, and showNotify starts it again.
     */
    protected void hideNotify() {
         if (screenMode >= -1) {
              pause = true;
              if (screenMode == 0 && menuReady) {
                 try {
                        midlet.splashSound = null;
                 } catch (Exception ex) {}
              }else if (screenMode == 2) {
                 try {
                         if (soundState == 1) {aartiPlayer.stop();}
                 } catch (Exception ex) {
                        System.out.println("artisnd stop"+ex);
                 }
              }else if (screenMode == 1) {
                 try {
                        if (soundState == 1) {yatraPlayer.stop();}
                 } catch (Exception ex) {
                       System.out.println("yatrasnd stop"+ex);
                 }
              }
              this.stopTimer();
          } else {
             this.stopTimer();
          }
    }

   /**
    * Coming back after hideNotify's pause takes the Resume key's branch: it turns back on the sound
    * that a pause switched off, starts the yatra or puja player again, clears pause and restarts
    * the timer. Otherwise this clears pause, and only the menu restarts the timer here; other
    * screens get it back from paint, which starts it whenever it is null and pause is false.
    */
   protected void showNotify() {
       if (pause) {
           keyPressed(-6);
       }
       pause = false;
       if (screenMode == 0 && timer == null) {
           this.startTimer();
       }
   }

    /**
     * This returns 0, 1 or 2, not 1 to range. With range 2, nextInt() % 2 is -1, 0 or 1, so adding
     * 1 and taking the absolute value gives 0, 1 or 2. Callers test only for 1, so 0 and 2 both
     * take the other branch.
     */
    public int randomIndex(int range){
        return Math.abs(random.nextInt() % range + 1);
    }
}
