/*
 * Consumer that signals a finished server sync by calling NailLookHandler.onSyncServerSuccess with
 * the captured SyncServerCallback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class NailSyncConsumer implements Consumer {
    public final LookHandler.SyncServerCallback callback;

    public NailSyncConsumer(LookHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(LookHandler.SyncServerCallback callback) {
        return new NailSyncConsumer(callback);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        NailLookHandler.onSyncServerSuccess(callback);
    }
}
