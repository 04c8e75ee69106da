/*
 * Bridges HandCam's picture-taken event to a watch applier: each onTaken calls the applier's
 * stopEffects directly, on whatever thread delivers the event.
 */
package com.renvivel.perfectlib;

/**
 * Lets the live camera reach its watch applier: a taken picture logs the capture event of the
 * applied watch.
 */
public final class HandCamApplierHook implements HandCam.OnPictureTakenListener {
    public final WatchVtoApplierBase applier;

    public HandCamApplierHook(WatchVtoApplierBase applier) {
        this.applier = applier;
    }

    public static HandCam.OnPictureTakenListener create(WatchVtoApplierBase applier) {
        return new HandCamApplierHook(applier);
    }

    @Override
    public final void onTaken() {
        this.applier.stopEffects();
    }
}
