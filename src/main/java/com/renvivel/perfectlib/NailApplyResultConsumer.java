/*
 * Success consumer pairing a NailVtoApplierBase with its ApplyCallback; each emitted value is cast
 * to the repackaged Guava Optional and passed with both to the static onApplyEffectIdsSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the bitmap of an apply-effect-ids to the callback.
 */
public final class NailApplyResultConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyResultConsumer(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        return new NailApplyResultConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The Optional itself is forwarded, so an absent result reaches the handler still wrapped;
        // a non-Optional emission throws ClassCastException.
        NailVtoApplierBase.onApplyEffectIdsSuccess(owner, callback, (Optional) o);
    }
}
