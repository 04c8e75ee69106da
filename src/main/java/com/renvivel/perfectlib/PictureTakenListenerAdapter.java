/*
 * Listener object for AccessoryCam.OnPictureTakenListener that stores one BaseNecklaceApplier;
 * create is a factory equivalent to calling the constructor.
 */
package com.renvivel.perfectlib;

public final class PictureTakenListenerAdapter implements AccessoryCam.OnPictureTakenListener {
    public final BaseNecklaceApplier owner;

    public PictureTakenListenerAdapter(BaseNecklaceApplier baseNecklaceApplier) {
        this.owner = baseNecklaceApplier;
    }

    public static AccessoryCam.OnPictureTakenListener create(BaseNecklaceApplier baseNecklaceApplier) {
        return new PictureTakenListenerAdapter(baseNecklaceApplier);
    }
}
