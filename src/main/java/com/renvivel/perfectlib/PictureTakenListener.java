/*
 * HandCam picture-taken hook that calls reset on the captured bracelet applier each time onTaken
 * fires. The reset runs on the thread that invokes the listener.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.HandCam.OnPictureTakenListener;

public final class PictureTakenListener implements OnPictureTakenListener {
    public final BraceletApplierBase applier;

    public PictureTakenListener(BraceletApplierBase braceletApplierBase) {
        this.applier = braceletApplierBase;
    }

    public static OnPictureTakenListener create(BraceletApplierBase braceletApplierBase) {
        return new PictureTakenListener(braceletApplierBase);
    }

    @Override
    public final void onTaken() {
        this.applier.reset();
    }
}
