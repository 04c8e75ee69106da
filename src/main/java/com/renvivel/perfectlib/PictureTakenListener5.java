/*
 * Listener that calls logCaptureEvent on the captured nail applier each time HandCam invokes
 * onTaken; it does nothing else with the capture.
 */
package com.renvivel.perfectlib;

public final class PictureTakenListener5 implements HandCam.OnPictureTakenListener {
    public final NailVtoApplierBase applier;

    public PictureTakenListener5(NailVtoApplierBase applier) {
        this.applier = applier;
    }

    public static HandCam.OnPictureTakenListener create(NailVtoApplierBase applier) {
        return new PictureTakenListener5(applier);
    }

    @Override
    public final void onTaken() {
        this.applier.logCaptureEvent();
    }
}
