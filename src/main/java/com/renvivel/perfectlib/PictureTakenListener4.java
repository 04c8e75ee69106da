/*
 * Listener that, each time HandCam reports a picture taken, calls clearState on the
 * RingApplierBase captured at construction.
 */
package com.renvivel.perfectlib;

public final class PictureTakenListener4 implements HandCam.OnPictureTakenListener {

    public final RingApplierBase ringApplier;

    public PictureTakenListener4(RingApplierBase ringApplier) {
        this.ringApplier = ringApplier;
    }

    public static HandCam.OnPictureTakenListener create(RingApplierBase ringApplier) {
        return new PictureTakenListener4(ringApplier);
    }

    @Override
    public void onTaken() {
        this.ringApplier.clearState();
    }
}
