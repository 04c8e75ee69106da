/*
 * Listener that calls stopEffects on the captured WatchVtoApplierBase once a picture is taken.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.HandCam.OnPictureTakenListener;

public final class PictureTakenForwarder implements OnPictureTakenListener {
    public final WatchVtoApplierBase target;

    public PictureTakenForwarder(WatchVtoApplierBase watchVtoApplierBase) {
        this.target = watchVtoApplierBase;
    }

    public static OnPictureTakenListener create(WatchVtoApplierBase watchVtoApplierBase) {
        return new PictureTakenForwarder(watchVtoApplierBase);
    }

    @Override
    public final void onTaken() {
        // stopEffects is called directly with no thread switch, so it runs on whatever thread
        // reports onTaken.
        this.target.stopEffects();
    }
}
