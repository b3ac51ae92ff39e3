/*
 * Full-screen canvas that makes itself the current display on construction and paints the splash:
 * a dark red fill, a clipped sun, the midlet's images at fixed spots laid out for 176 by 208
 * pixels, and a progress bar sized from midlet.progress. refresh repaints synchronously.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Splash screen drawing the splash images and a progress bar.
 */
class SplashCanvas extends FullCanvas {

    MyMidlet midlet;
    Display display;

    public SplashCanvas(MyMidlet midlet) {
        this.midlet = midlet;
        display = Display.getDisplay(this.midlet);
        display.setCurrent(this);
    }

    public void paint(Graphics g) {
        try {
            // set background color
            g.setColor(0x99,0x00,0x00);
            g.fillRect(0, 0, 176, 208);
            // Limits drawing to the 98 by 99 area at the sun's position, cropping any part of the
            // image beyond it.
            g.setClip(39,51, 98,99);
            g.drawImage(midlet.sunImage, 39, 51, Graphics.TOP |Graphics.LEFT);
            // Restores the full-screen clip so the remaining images are not cropped.
            g.setClip(0,0,176, 208);
            g.drawImage(midlet.trishulImage, 61, 72, Graphics.TOP |Graphics.LEFT);
            g.drawImage(midlet.bigTrishulImage, 9, 77, Graphics.TOP |Graphics.LEFT);
            g.drawImage(midlet.bigTrishulImage, 120, 135, Graphics.TOP |Graphics.LEFT);

            g.drawImage(midlet.damruImage, 21, 12, Graphics.TOP |Graphics.LEFT);
            g.drawImage(midlet.damruImage, 144, 8, Graphics.TOP |Graphics.LEFT);
            g.drawImage(midlet.damruImage, 140, 69, Graphics.TOP |Graphics.LEFT);
            g.drawImage(midlet.damruImage, 12, 136, Graphics.TOP |Graphics.LEFT);

            g.drawImage(midlet.textImage, 36, 0, Graphics.TOP |Graphics.LEFT);
            g.drawImage(midlet.logoImage, 0, 150, Graphics.TOP |Graphics.LEFT);
            g.drawImage(midlet.arrowImage, 1, 5, Graphics.TOP |Graphics.LEFT);
            g.drawImage(midlet.rightArrowImage, 169, 5, Graphics.TOP |Graphics.LEFT);
            
        } catch (Exception e) {
            // A failed draw, such as a null image left by a failed load, skips the remaining
            // images, but the progress bar below is still drawn.
            System.out.println("not loaded");
        }
        g.setColor(0xFF,0xFC,0x12);
        // The bar is 5 px per unit, so progress 10 fills 50 px and 20 fills the whole 100 px
        // outline; values above 20 draw no fill.
        if (midlet.progress < 21){
            g.fillRect(38, 199, 5 * midlet.progress, 6);
        }
        g.setColor(0xFF,0x6c,0x00);
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.drawRect(38, 199, 100, 6);
        
    }
    void refresh() {
        repaint();
        serviceRepaints(); // makes sure that Thread waits until repaint() is complete.
    }

}
