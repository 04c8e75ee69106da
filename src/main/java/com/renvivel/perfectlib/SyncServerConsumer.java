package com.renvivel.perfectlib;

/**
 * Ignores the emitted value and reports success to JewelryLookHandler.onSyncServerSuccess; any
 * item, including null, triggers the same call.
 */
public final class SyncServerConsumer implements RxFunctions.RxConsumer {
    public final LookHandler.SyncServerCallback callback;

    public SyncServerConsumer(LookHandler.SyncServerCallback syncServerCallback) {
        this.callback = syncServerCallback;
    }

    public static RxFunctions.RxConsumer create(LookHandler.SyncServerCallback syncServerCallback) {
        return new SyncServerConsumer(syncServerCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        JewelryLookHandler.onSyncServerSuccess(this.callback);
    }
}
