/*
 * Error consumer that forwards each Throwable to NailVtoApplierBase.onGetEffectIdsError, together
 * with the owner and EffectIdCallback captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes a get-effect-ids failure to the callback (a stale task is only logged).
 */
public final class NailEffectErrorConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.EffectIdCallback callback;

    public NailEffectErrorConsumer(NailVtoApplierBase owner, NailVtoApplier.EffectIdCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.EffectIdCallback callback) {
        return new NailEffectErrorConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The item is cast to Throwable; any other type throws ClassCastException before the
        // handler is reached.
        NailVtoApplierBase.onGetEffectIdsError(owner, callback, (Throwable) o);
    }
}
