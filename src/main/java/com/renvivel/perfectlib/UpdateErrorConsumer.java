/*
 * Error-side RxJava Consumer. Each emitted value is treated as a Throwable and passed with the
 * captured callback to SkuHandler.failNeedToUpdateWithSkuSetGuids.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class UpdateErrorConsumer implements Consumer {
    public final SkuHandler.CheckNeedToUpdateWithGuidsCallback callback;
    public UpdateErrorConsumer(final SkuHandler.CheckNeedToUpdateWithGuidsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.CheckNeedToUpdateWithGuidsCallback callback) {
        return new UpdateErrorConsumer(callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        // An item that is not a Throwable throws ClassCastException.
        SkuHandler.failNeedToUpdateWithSkuSetGuids(this.callback, (Throwable)o);
    }
}
