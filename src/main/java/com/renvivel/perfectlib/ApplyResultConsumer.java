/*
 * Takes a stream's success value as the shaded Guava Optional and forwards it to
 * NailVtoApplierBase.onClearEffectsSuccess, together with the applier and the callback captured at
 * creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the bitmap after clearing nails to the callback.
 */
public final class ApplyResultConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public ApplyResultConsumer(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        return new ApplyResultConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The item must be the shaded Optional type. Any other type raises a ClassCastException
        // inside accept, and the stream treats that as an error rather than a success.
        NailVtoApplierBase.onClearEffectsSuccess(owner, callback, (Optional) o);
    }
}
