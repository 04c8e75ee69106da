/*
 * Consumer bound to one LookHandler.SyncServerCallback that ignores the emitted value and calls
 * JewelryLookHandler.onSyncServerSuccess with the callback, so only the fact of an emission
 * matters.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SyncServerConsumer implements Consumer {
    public final LookHandler.SyncServerCallback callback;

    public SyncServerConsumer(LookHandler.SyncServerCallback syncServerCallback) {
        this.callback = syncServerCallback;
    }

    public static Consumer create(LookHandler.SyncServerCallback syncServerCallback) {
        return new SyncServerConsumer(syncServerCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        // The argument is never cast, so any value type is accepted.
        JewelryLookHandler.onSyncServerSuccess(this.callback);
    }
}
