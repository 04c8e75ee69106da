package com.renvivel.perfectlib;

/**
 * Rx action run on completion to tell the callback that the server sync succeeded.
 */
public final class SyncServerAction implements RxFunctions.RxAction {
    public final SkuHandler.SyncServerCallback callback;

    public SyncServerAction(SkuHandler.SyncServerCallback syncServerCallback) {
        this.callback = syncServerCallback;
    }

    public static RxFunctions.RxAction create(SkuHandler.SyncServerCallback syncServerCallback) {
        return new SyncServerAction(syncServerCallback);
    }

    @Override
    public final void run() throws Exception {
        // Runs only on completion, never on error, so failures must be reported another way.
        SkuHandler.notifySyncServerSucceeded(this.callback);
    }
}
