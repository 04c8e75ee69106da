package com.renvivel.perfectlib;

import android.util.Pair;

/**
 * Forwards the emitted value, expected to be a Pair, to the picture callback held at creation.
 */
public final
class PictureResultConsumer implements RxFunctions.RxConsumer {
    public final HandCam.PictureCallback callback;

    public PictureResultConsumer(final HandCam.PictureCallback callback) {
        this.callback = callback;
    }


    public static RxFunctions.RxConsumer create(final HandCam.PictureCallback callback) {
        return new PictureResultConsumer(callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        HandCam.notifyPictureReady(this.callback, (Pair)o);
    }
}
