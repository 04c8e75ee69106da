/*
 * An RxJava Consumer that ignores the emitted value and calls LookHandler.onSyncServerSuccess with
 * the sync callback captured at creation. It fires once per emission, so a stream with several
 * items reports success repeatedly.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SyncConsumer implements Consumer {
    public final void accept(Object object) throws Exception {
        LookHandler.onSyncServerSuccess(callback);
    }

    public static Consumer create(LookHandler.SyncServerCallback syncServerCallback) {
        return new SyncConsumer(syncServerCallback);
    }

    public SyncConsumer(LookHandler.SyncServerCallback syncServerCallback) {
        callback = syncServerCallback;
    }

    public final LookHandler.SyncServerCallback callback;
}
