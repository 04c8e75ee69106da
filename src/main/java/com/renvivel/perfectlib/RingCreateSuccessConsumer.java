/*
 * Success counterpart of RingCreateErrorConsumer: each emitted object is cast to RingApplierBase
 * and given to the stored GalreTiaApplier.CreateCallback's onSuccess, with no intermediate static
 * handler.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class RingCreateSuccessConsumer implements Consumer {
    public final GalreTiaApplier.CreateCallback callback;

    public RingCreateSuccessConsumer(GalreTiaApplier.CreateCallback createCallback) {
        this.callback = createCallback;
    }

    public static Consumer create(GalreTiaApplier.CreateCallback createCallback) {
        return new RingCreateSuccessConsumer(createCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) {
        this.callback.onSuccess((RingApplierBase) obj);
    }
}
