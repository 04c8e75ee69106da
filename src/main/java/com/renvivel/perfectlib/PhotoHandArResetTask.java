/*
 * Stateless Runnable that calls PhotoHandAr.FrameProcessor.noop when run; getInstance always
 * returns the same shared object.
 */
package com.renvivel.perfectlib;

public final class PhotoHandArResetTask implements Runnable {
    public static final PhotoHandArResetTask INSTANCE = new PhotoHandArResetTask();

    public static Runnable getInstance() {
        return INSTANCE;
    }

    @Override
    public final void run() {
        PhotoHandAr.FrameProcessor.noop();
    }
}
