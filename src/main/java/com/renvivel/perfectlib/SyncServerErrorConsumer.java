package com.renvivel.perfectlib;

/**
 * Passes a sync failure to the server sync callback; the item must be a Throwable.
 */
public final class SyncServerErrorConsumer implements RxInterfaces.RxConsumer {
    public final SkuHandler.SyncServerCallback callback;

    public SyncServerErrorConsumer(SkuHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static RxInterfaces.RxConsumer create(SkuHandler.SyncServerCallback callback) {
        return new SyncServerErrorConsumer(callback);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        SkuHandler.handleSyncSkuListError(callback, (Throwable) arg);
    }
}
