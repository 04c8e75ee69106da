/*
 * Error handler for a reactive chain that hands each Throwable, together with the
 * SkuHandler.SyncServerCallback captured at construction, to SkuHandler.handleSyncServerError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SyncErrorConsumer implements Consumer {
    public final SkuHandler.SyncServerCallback callback;

    public SyncErrorConsumer(final SkuHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.SyncServerCallback callback) {
        return new SyncErrorConsumer(callback);
    }

    @Override
    public final void accept(final Object object) throws Exception {
        // Items must be Throwable, as in an onError slot.
        SkuHandler.handleSyncServerError(callback, (Throwable)object);
    }
}
