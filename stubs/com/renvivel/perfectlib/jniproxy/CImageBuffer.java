package com.renvivel.perfectlib.jniproxy;

import java.nio.ByteBuffer;

/**
 * STAND-IN for the native image-buffer step of the hand-AR engine (libvenus_handar.so), which
 * can't be had: the RGBA pixels are handed on as they are, without the engine's preparation.
 */
public final class CImageBuffer {
    private CImageBuffer() {}

    public static void processImage(ByteBuffer rgba) {
        rgba.rewind();
    }

    public static void processMaskedImage(ByteBuffer rgba, int mask) {
        rgba.rewind();
    }
}
