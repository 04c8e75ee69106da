/*
 * Error handler for creating a VTO applier. It casts the emitted error to Throwable and passes it
 * directly to the stored CreateCallback's onFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoCreateErrorConsumer implements Consumer {
    public final VtoApplier.CreateCallback callback;

    public VtoCreateErrorConsumer(VtoApplier.CreateCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.CreateCallback callback) {
        return new VtoCreateErrorConsumer(callback);
    }

    @Override
    public void accept(Object error) {
        callback.onFailure((Throwable) error);
    }
}
