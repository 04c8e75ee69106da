package com.amazonaws.ivs.player;

/** Stand-in (native IVS player library, not served): a rendition of the stream; the stand-in player switches to none. */
public class Quality {
    private final int width;
    private final int height;
    private final int bitrate;

    public Quality(int width, int height, int bitrate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }
}
