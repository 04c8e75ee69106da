/*
 * A Runnable bound to one frame processor. When run, it calls
 * PhotoHandAr.FrameProcessor.reinitializeNow with that processor, so the reinitialization can be
 * posted to another thread or queue.
 */
package com.renvivel.perfectlib;

public final class PhotoHandRunnable implements Runnable {
    public final void run() {
        PhotoHandAr.FrameProcessor.reinitializeNow(handler);
    }

    public static Runnable create(PhotoHandAr.FrameProcessor frameProcessor) {
        return new PhotoHandRunnable(frameProcessor);
    }

    public PhotoHandRunnable(PhotoHandAr.FrameProcessor frameProcessor) {
        handler = frameProcessor;
    }

    public final PhotoHandAr.FrameProcessor handler;
}
