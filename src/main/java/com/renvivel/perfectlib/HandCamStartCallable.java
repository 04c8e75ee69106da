/*
 * Freezes the full argument list of HandCam.FrameProcessingThread.queueRingTask so the queueing
 * call can run later through call. Arguments are forwarded in exactly the constructor's order, so
 * any change to queueRingTask's parameters must be mirrored in the fields, the constructor, create
 * and call.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class HandCamStartCallable implements Callable {
    public final HandCam.FrameProcessingThread handCam;
    public final RingPosition position;
    public final float sizeX;
    public final float sizeY;
    public final boolean enabled;
    public final int countA;
    public final int countB;
    public final boolean mirrored;
    /**
     * The array is stored by reference, so edits made to it before call runs reach queueRingTask.
     */
    public final String[] names;
    public final Runnable onDone;

    public HandCamStartCallable(HandCam.FrameProcessingThread handCam, RingPosition position, float sizeX, float sizeY, boolean enabled, int countA, int countB, boolean mirrored, String[] names, Runnable onDone) {
        this.handCam = handCam;
        this.position = position;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.enabled = enabled;
        this.countA = countA;
        this.countB = countB;
        this.mirrored = mirrored;
        this.names = names;
        this.onDone = onDone;
    }

    public static Callable create(HandCam.FrameProcessingThread handCam, RingPosition position, float sizeX, float sizeY, boolean enabled, int countA, int countB, boolean mirrored, String[] names, Runnable onDone) {
        return new HandCamStartCallable(handCam, position, sizeX, sizeY, enabled, countA, countB, mirrored, names, onDone);
    }

    @Override public Object call() throws Exception {
        return HandCam.FrameProcessingThread.queueRingTask(handCam, position, sizeX, sizeY, enabled, countA, countB, mirrored, names, onDone);
    }
}
