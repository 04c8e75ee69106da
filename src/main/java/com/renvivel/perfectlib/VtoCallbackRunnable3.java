/*
 * Runnable that, when run, passes the captured Callback to
 * PaletteMajorDetail.emitEmptyWearingStyles.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.VtoDetail.PaletteMajorDetail;
import com.renvivel.perfectlib.VtoObject.Callback;

public final class VtoCallbackRunnable3 implements Runnable {
    public final Callback callback;

    public VtoCallbackRunnable3(Callback callback) {
        this.callback = callback;
    }

    public static Runnable create(Callback callback) {
        return new VtoCallbackRunnable3(callback);
    }

    @Override
    public final void run() {
        // This class adds no thread switch, so emitEmptyWearingStyles starts on the thread that
        // runs this Runnable.
        PaletteMajorDetail.emitEmptyWearingStyles(this.callback);
    }
}
