/*
 * Error consumer bound to one GalreTiaApplier.CreateCallback; it calls the callback's onFailure
 * directly with the received object cast to Throwable, so a non-Throwable input throws
 * ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class RingCreateErrorConsumer implements Consumer {
    public final GalreTiaApplier.CreateCallback callback;

    public RingCreateErrorConsumer(GalreTiaApplier.CreateCallback createCallback) {
        this.callback = createCallback;
    }

    public static Consumer create(GalreTiaApplier.CreateCallback createCallback) {
        return new RingCreateErrorConsumer(createCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) {
        this.callback.onFailure((Throwable) obj);
    }
}
