/*
 * Error Consumer for SKU-list syncing: each Throwable is forwarded, with the
 * SkuHandler.SyncServerCallback captured at construction, to SkuHandler.handleSyncSkuListError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SyncServerErrorConsumer implements Consumer {
    public final SkuHandler.SyncServerCallback callback;

    public SyncServerErrorConsumer(SkuHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(SkuHandler.SyncServerCallback callback) {
        return new SyncServerErrorConsumer(callback);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        SkuHandler.handleSyncSkuListError(callback, (Throwable) arg);
    }
}
