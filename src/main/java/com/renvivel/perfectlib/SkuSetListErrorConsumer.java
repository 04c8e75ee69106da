/*
 * RxJava error consumer that forwards the emitted Throwable, together with the
 * GetSkuSetListCallback captured at construction, to SkuHandler.notifyGetSkuSetListFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuSetListErrorConsumer implements Consumer {
    public final SkuHandler.GetSkuSetListCallback callback;

    public SkuSetListErrorConsumer(final SkuHandler.GetSkuSetListCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.GetSkuSetListCallback callback) {
        return new SkuSetListErrorConsumer(callback);
    }

    @Override
    public final void accept(final Object obj) throws Exception {
        // The item must be a Throwable, or the cast fails before the callback is notified.
        SkuHandler.notifyGetSkuSetListFailure(this.callback, (Throwable) obj);
    }
}
