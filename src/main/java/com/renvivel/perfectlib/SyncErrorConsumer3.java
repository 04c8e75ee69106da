package com.renvivel.perfectlib;

/**
 * Error consumer that passes a sync failure to SkuHandler.handleSyncServerByEffectError.
 */
public final class SyncErrorConsumer3 implements RxFunctions.RxConsumer {
    public final SkuHandler.SyncServerCallback callback;

    public SyncErrorConsumer3(SkuHandler.SyncServerCallback syncServerCallback) {
        this.callback = syncServerCallback;
    }

    public static RxFunctions.RxConsumer create(SkuHandler.SyncServerCallback syncServerCallback) {
        return new SyncErrorConsumer3(syncServerCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        SkuHandler.handleSyncServerByEffectError(this.callback, (Throwable) obj);
    }
}
