/*
 * Runnable bound to one PhotoHandAr.FrameProcessor that, when run, passes it to the static
 * FrameProcessor.process, so the processing happens on whatever thread executes the task.
 */
package com.renvivel.perfectlib;

public final class PhotoHandArTask2 implements Runnable {
    public final PhotoHandAr.FrameProcessor session;

    public PhotoHandArTask2(PhotoHandAr.FrameProcessor session) {
        this.session = session;
    }

    public static Runnable create(PhotoHandAr.FrameProcessor session) {
        return new PhotoHandArTask2(session);
    }

    @Override
    public final void run() {
        PhotoHandAr.FrameProcessor.process(session);
    }
}
