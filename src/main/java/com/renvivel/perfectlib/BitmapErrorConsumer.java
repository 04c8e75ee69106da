/*
 * Routes a stream error to the clear-all-effects error handler. The received value is cast to
 * Throwable and passed to PhotoMakeupInternal along with the callback captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Lambda class
 */
public final class BitmapErrorConsumer implements Consumer {
    public static Consumer create(VtoApplier.ApplyCallback callback) {
        return new BitmapErrorConsumer(callback);
    }

    public final VtoApplier.ApplyCallback callback;

    public BitmapErrorConsumer(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object error) throws Exception {
        PhotoMakeupInternal.onClearAllEffectsError(callback, (Throwable) error);
    }
}
