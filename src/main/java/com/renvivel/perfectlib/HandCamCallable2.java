/*
 * Callable that, when invoked, calls HandCam.FrameProcessingThread.queueConfigureTask with a
 * frame-processing thread and six further values captured at construction, and returns that call's
 * result. Capturing everything up front lets the request run later on another executor with the
 * primitive values as they were when it was built.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class HandCamCallable2 implements Callable {
    public final HandCam.FrameProcessingThread camera;
    public final int frameCount;
    public final float ratio;
    public final int mode;
    public final boolean mirrored;
    public final boolean flipped;
    /**
     * Passed through untouched; when it runs is up to queueConfigureTask.
     */
    public final Runnable onDone;

    public HandCamCallable2(HandCam.FrameProcessingThread camera, int frameCount, float ratio, int mode, boolean mirrored, boolean flipped, Runnable onDone) {
        this.camera = camera;
        this.frameCount = frameCount;
        this.ratio = ratio;
        this.mode = mode;
        this.mirrored = mirrored;
        this.flipped = flipped;
        this.onDone = onDone;
    }

    public static Callable create(HandCam.FrameProcessingThread camera, int frameCount, float ratio, int mode, boolean mirrored, boolean flipped, Runnable onDone) {
        return new HandCamCallable2(camera, frameCount, ratio, mode, mirrored, flipped, onDone);
    }

    @Override
    public final Object call() throws Exception {
        return HandCam.FrameProcessingThread.queueConfigureTask(camera, frameCount, ratio, mode, mirrored, flipped, onDone);
    }
}
