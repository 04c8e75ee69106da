/*
 * Picture-taken listener that keeps a reference to the MakeupCamInternal it was created for;
 * create returns it as the listener type.
 */
package com.renvivel.perfectlib;

public final class PictureTakenListener2 implements MakeupCam.OnPictureTakenListener {
    public final MakeupCamInternal owner;

    public PictureTakenListener2(MakeupCamInternal owner) {
        this.owner = owner;
    }

    public static MakeupCam.OnPictureTakenListener create(MakeupCamInternal owner) {
        return new PictureTakenListener2(owner);
    }
}
