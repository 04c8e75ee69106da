/*
 * Error handler for a reactive subscription. It casts the emitted error to Throwable and passes
 * it, with the stored GetListCallback, to SkuHandler.failGetListByEffect, which decides how the
 * callback is told.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class GetListErrorConsumer implements Consumer {
    public final SkuHandler.GetListCallback callback;

    public GetListErrorConsumer(SkuHandler.GetListCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(SkuHandler.GetListCallback callback) {
        return new GetListErrorConsumer(callback);
    }

    @Override
    public void accept(Object error) throws Exception {
        SkuHandler.failGetListByEffect(callback, (Throwable) error);
    }
}
