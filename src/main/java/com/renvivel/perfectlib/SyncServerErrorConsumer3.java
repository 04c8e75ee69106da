package com.renvivel.perfectlib;

/**
 * Consumes server sync errors.
 */
public final class SyncServerErrorConsumer3 implements RxConsumer {

    public final SkuHandler.SyncServerCallback callback;

    public SyncServerErrorConsumer3(SkuHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static RxConsumer create(SkuHandler.SyncServerCallback callback) {
        return new SyncServerErrorConsumer3(callback);
    }

    /**
     * Forwards the Throwable to the sync callback's error handler.
     */
    @Override
    public final void accept(Object accept) throws Exception {
        SkuHandler.handleSyncSkuListByEffectError(callback, ((Throwable) accept));
    }
}
