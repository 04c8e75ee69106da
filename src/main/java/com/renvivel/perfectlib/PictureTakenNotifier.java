/*
 * Shared HandCam.OnPictureTakenListener whose onTaken only delegates to
 * HandCam$OnPictureTakenListener$.onTakenDefault. It keeps no state, so the single instance serves
 * every caller.
 */
package com.renvivel.perfectlib;

public final class PictureTakenNotifier implements HandCam.OnPictureTakenListener {
    public static final PictureTakenNotifier instance = new PictureTakenNotifier();

    public static HandCam.OnPictureTakenListener getInstance() {
        return instance;
    }

    @Override
    public final void onTaken() {
        HandCam$OnPictureTakenListener$.onTakenDefault();
    }
}
