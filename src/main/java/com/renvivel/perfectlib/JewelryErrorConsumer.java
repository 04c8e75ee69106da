/*
 * Error consumer that passes each emitted Throwable, along with the SyncServerCallback captured at
 * construction, to JewelryLookHandler.onSyncServerFailure; the same callback is used for every
 * error this instance receives.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class JewelryErrorConsumer implements Consumer {
    public final LookHandler.SyncServerCallback callback;

    public JewelryErrorConsumer(LookHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(LookHandler.SyncServerCallback callback) {
        return new JewelryErrorConsumer(callback);
    }

    @Override
    public void accept(Object error) throws Exception {
        JewelryLookHandler.onSyncServerFailure(callback, (Throwable) error);
    }
}
