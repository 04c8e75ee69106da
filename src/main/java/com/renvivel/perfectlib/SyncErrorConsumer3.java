/*
 * Error consumer for the sync-server-by-effect flow: each Throwable from the stream goes, with the
 * captured sync callback, to SkuHandler.handleSyncServerByEffectError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SyncErrorConsumer3 implements Consumer {
    public final SkuHandler.SyncServerCallback callback;

    public SyncErrorConsumer3(SkuHandler.SyncServerCallback syncServerCallback) {
        this.callback = syncServerCallback;
    }

    public static Consumer create(SkuHandler.SyncServerCallback syncServerCallback) {
        return new SyncErrorConsumer3(syncServerCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A non-Throwable item would fail the cast, so this consumer fits only the error slot of a
        // subscription.
        SkuHandler.handleSyncServerByEffectError(this.callback, (Throwable) obj);
    }
}
