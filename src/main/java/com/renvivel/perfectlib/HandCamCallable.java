/*
 * Wraps HandCam.FrameProcessingThread.queueParameterTask as a Callable, holding the frame thread,
 * the hand AR parameters and an onDone Runnable until call. Its result is whatever
 * queueParameterTask returns, and onDone is passed through untouched.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.hand.CLHandARFilter;

import java.util.concurrent.Callable;

public final class HandCamCallable implements Callable {
    public final HandCam.FrameProcessingThread handCam;
    public final CLHandARFilter.HandARParameters parameters;
    public final Runnable onDone;

    public HandCamCallable(HandCam.FrameProcessingThread handCam, CLHandARFilter.HandARParameters parameters, Runnable onDone) {
        this.handCam = handCam;
        this.parameters = parameters;
        this.onDone = onDone;
    }

    public static Callable create(HandCam.FrameProcessingThread handCam, CLHandARFilter.HandARParameters parameters, Runnable onDone) {
        return new HandCamCallable(handCam, parameters, onDone);
    }

    @Override public Object call() throws Exception {
        return HandCam.FrameProcessingThread.queueParameterTask(handCam, parameters, onDone);
    }
}
