/*
 * Consumer that forwards each emitted Throwable to TagHandler.notifySyncServerFailure, along with
 * the TagHandler.SyncServerCallback bound at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SyncServerErrorConsumer4 implements Consumer {
    public final TagHandler.SyncServerCallback callback;

    public SyncServerErrorConsumer4(TagHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(TagHandler.SyncServerCallback callback) {
        return new SyncServerErrorConsumer4(callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // The callback goes first and the error second.
        TagHandler.notifySyncServerFailure(callback, (Throwable) it);
    }
}
