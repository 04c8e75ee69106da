/*
 * Packages a FrameProcessor and a Runnable so PhotoHandAr.FrameProcessor.runTask can be scheduled
 * as a plain Runnable; the static method receives the processor explicitly together with the task.
 */
package com.renvivel.perfectlib;

public final class PhotoRunnable implements Runnable {

    public final PhotoHandAr.FrameProcessor a;
    public final Runnable b;

    public PhotoRunnable(PhotoHandAr.FrameProcessor frameProcessor, Runnable runnable) {
        this.a = frameProcessor;
        this.b = runnable;
    }

    public static Runnable create(PhotoHandAr.FrameProcessor frameProcessor, Runnable runnable) {
        return new PhotoRunnable(frameProcessor, runnable);
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoHandAr.FrameProcessor.runTask(this.a, this.b);
    }
}
