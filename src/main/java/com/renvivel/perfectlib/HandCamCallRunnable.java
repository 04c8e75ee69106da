/*
 * Runnable that calls HandCam.applyWristZoom on the camera captured at construction, deferring
 * that call to whoever runs it.
 */
package com.renvivel.perfectlib;

public final class HandCamCallRunnable implements Runnable {

    public final HandCam cam;

    public HandCamCallRunnable(HandCam cam) {
        this.cam = cam;
    }

    public static Runnable create(HandCam cam) {
        return new HandCamCallRunnable(cam);
    }

    @Override
    public void run() {
        HandCam.applyWristZoom(this.cam);
    }
}
