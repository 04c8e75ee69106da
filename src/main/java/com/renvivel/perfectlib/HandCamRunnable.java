/*
 * Runnable that, when run, calls HandCam.FrameProcessingThread.resetRenderFilter on the
 * frame-processing thread object captured at creation; the reset happens on whatever thread runs
 * this runnable.
 */
package com.renvivel.perfectlib;

public final class HandCamRunnable implements Runnable {

    public final HandCam.FrameProcessingThread handCam;

    public HandCamRunnable(HandCam.FrameProcessingThread handCam) {
        this.handCam = handCam;
    }

    public static Runnable create(HandCam.FrameProcessingThread handCam) {
        return new HandCamRunnable(handCam);
    }

    @Override
    public final void run() {
        HandCam.FrameProcessingThread.resetRenderFilter(handCam);
    }
}
