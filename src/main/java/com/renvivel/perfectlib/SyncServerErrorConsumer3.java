/*
 * Casts each received value to Throwable and hands it, with the captured callback, to
 * SkuHandler.handleSyncSkuListByEffectError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Consumes server sync errors.
 */
public final class SyncServerErrorConsumer3 implements Consumer {

    public final SkuHandler.SyncServerCallback callback;

    public SyncServerErrorConsumer3(SkuHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(SkuHandler.SyncServerCallback callback) {
        return new SyncServerErrorConsumer3(callback);
    }

    @Override
    public final void accept(Object accept) throws Exception {
        // A non-Throwable value fails the cast with ClassCastException, so this consumer fits only
        // an error slot.
        SkuHandler.handleSyncSkuListByEffectError(callback, ((Throwable) accept));
    }
}
