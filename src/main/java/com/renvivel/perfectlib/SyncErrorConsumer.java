package com.renvivel.perfectlib;

/**
 * Hands any error from the server sync to the sync callback.
 */
public final class SyncErrorConsumer implements RxFunctions.RxConsumer {
    public final SkuHandler.SyncServerCallback callback;

    public SyncErrorConsumer(final SkuHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(final SkuHandler.SyncServerCallback callback) {
        return new SyncErrorConsumer(callback);
    }

    @Override
    public final void accept(final Object object) throws Exception {
        SkuHandler.handleSyncServerError(callback, (Throwable)object);
    }
}
