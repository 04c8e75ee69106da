/*
 * Runnable that calls HandCam.resetNailZoom on the captured camera when run, so the call can be
 * posted or scheduled for later.
 */
package com.renvivel.perfectlib;

public final class HandCamReleaseRunnable implements Runnable {
    public final HandCam cam;

    public HandCamReleaseRunnable(HandCam cam) {
        this.cam = cam;
    }

    public static Runnable create(HandCam cam) {
        return new HandCamReleaseRunnable(cam);
    }

    @Override
    public void run() {
        HandCam.resetNailZoom(this.cam);
    }
}
