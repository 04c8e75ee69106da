/*
 * Listens for HandCam's picture-taken event; onTaken calls releaseDelegate on the
 * AbstractJewelryApplier this listener was created for.
 */
package com.renvivel.perfectlib;

public final class PictureTakenListener3 implements HandCam.OnPictureTakenListener {
    public final AbstractJewelryApplier owner;

    public PictureTakenListener3(AbstractJewelryApplier owner) {
        this.owner = owner;
    }

    public static HandCam.OnPictureTakenListener create(AbstractJewelryApplier owner) {
        return new PictureTakenListener3(owner);
    }

    @Override
    public final void onTaken() {
        owner.releaseDelegate();
    }
}
