package com.renvivel.perfectlib;

/**
 * Completion action that reports a successful sku list sync to the callback.
 */
public final class SyncServerRunnable2 implements RxFunctions.RxAction {
    public final SkuHandler.SyncServerCallback callback;

    public SyncServerRunnable2(SkuHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxAction create(SkuHandler.SyncServerCallback callback) {
        return new SyncServerRunnable2(callback);
    }

    @Override public void run() throws Exception {
        SkuHandler.notifySyncSkuListSucceeded(callback);
    }
}
