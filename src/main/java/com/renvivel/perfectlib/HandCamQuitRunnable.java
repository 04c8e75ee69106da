/*
 * Runnable that calls quit on the captured HandCam.FrameProcessingThread, so stopping that thread
 * can be posted as a task; it does nothing else and holds no other state.
 */
package com.renvivel.perfectlib;

public final class HandCamQuitRunnable implements Runnable {

    public final HandCam.FrameProcessingThread handCam;

    public HandCamQuitRunnable(HandCam.FrameProcessingThread frameProcessingThread) {
        this.handCam = frameProcessingThread;
    }

    public static Runnable create(HandCam.FrameProcessingThread frameProcessingThread) {
        return new HandCamQuitRunnable(frameProcessingThread);
    }

    @Override
    public void run() {
        this.handCam.quit();
    }
}
