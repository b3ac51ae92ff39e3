// Stand-in for the Nokia UI API (com.nokia.mid.sound), which no registry serves: the handset's
// tone player. It keeps the tone it is given; play and stop make no sound.
package com.nokia.mid.sound;

public class Sound {

    public static final int FORMAT_TONE = 1;

    private final byte[] data;
    private final int type;

    public Sound(byte[] data, int type) {
        this.data = data;
        this.type = type;
    }

    public void play(int loop) {
    }

    public void stop() {
    }
}
