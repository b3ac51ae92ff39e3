// Stand-in for the Nokia UI API (com.nokia.mid.ui), which no registry serves: only what this
// MIDlet calls, built on MIDP 2.0.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * A canvas that takes the whole screen, soft-key rows included.
 */
public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
