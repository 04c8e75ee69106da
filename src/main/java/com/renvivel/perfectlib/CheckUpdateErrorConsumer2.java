/*
 * Error handler that casts each received value to Throwable and reports it, with the stored
 * check-need-to-update callback, through SkuHandler.failNeedToUpdate.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CheckUpdateErrorConsumer2 implements Consumer {
    public final SkuHandler.CheckNeedToUpdateCallback callback;

    public CheckUpdateErrorConsumer2(SkuHandler.CheckNeedToUpdateCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(SkuHandler.CheckNeedToUpdateCallback callback) {
        return new CheckUpdateErrorConsumer2(callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // A value that is not a Throwable fails the cast before the handler runs.
        SkuHandler.failNeedToUpdate(this.callback, (Throwable)value);
    }
}
