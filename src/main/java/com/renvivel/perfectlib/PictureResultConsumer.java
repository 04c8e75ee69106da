/*
 * Success-side counterpart of PictureErrorConsumer. It keeps one HandCam.PictureCallback and, for
 * each item, casts the item to an android.util.Pair and calls HandCam.notifyPictureReady with
 * both.
 */
package com.renvivel.perfectlib;

import android.util.Pair;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final
class PictureResultConsumer implements Consumer {
    public final HandCam.PictureCallback callback;

    public PictureResultConsumer(final HandCam.PictureCallback callback) {
        this.callback = callback;
    }


    public static Consumer create(final HandCam.PictureCallback callback) {
        return new PictureResultConsumer(callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        HandCam.notifyPictureReady(this.callback, (Pair)o);
    }
}
