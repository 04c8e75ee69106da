/*
 * RxJava Consumer tied to one LookHandler.SyncServerCallback. accept casts its item to Throwable
 * and calls LookHandler.onSyncServerError with the callback and that error, so each error it
 * receives reaches that callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final
class SyncErrorConsumer2 implements Consumer {
    public final LookHandler.SyncServerCallback callback;

    public SyncErrorConsumer2(final LookHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final LookHandler.SyncServerCallback syncServerCallback) {
        return new SyncErrorConsumer2(syncServerCallback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        LookHandler.onSyncServerError(this.callback, (Throwable)o);
    }
}
