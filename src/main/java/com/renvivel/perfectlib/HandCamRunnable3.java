/*
 * Runnable wrapping one HandCam; run passes it to the static HandCam.applyNailParameters, so that
 * call can be posted for later execution.
 */
package com.renvivel.perfectlib;

public final class HandCamRunnable3 implements Runnable {
    public final HandCam cam;

    public HandCamRunnable3(HandCam handCam) {
        this.cam = handCam;
    }

    public static Runnable create(HandCam handCam) {
        return new HandCamRunnable3(handCam);
    }

    @Override // java.lang.Runnable
    public final void run() {
        HandCam.applyNailParameters(this.cam);
    }
}
