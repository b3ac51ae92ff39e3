// Stand-in for the Nokia UI API (com.nokia.mid.ui), which no registry serves: only what this
// MIDlet calls, built on MIDP 2.0.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Drawing with image manipulations: a quarter turn anticlockwise or a left-right mirror.
 */
public interface DirectGraphics {

    int ROTATE_90 = 90;
    int FLIP_HORIZONTAL = 1;

    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
