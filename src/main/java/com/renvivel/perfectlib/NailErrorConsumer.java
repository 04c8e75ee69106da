/*
 * Failure counterpart of NailApplyConsumer2. It captures the same owner and callback pair and
 * forwards each Throwable to NailVtoApplierBase.onClearAllEffectsError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes a clear-all failure to the callback (a stale task is only logged).
 */
public final class NailErrorConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailErrorConsumer(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        return new NailErrorConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // Owner and callback are passed in the same order as on the success path, so both handlers
        // receive the same context.
        NailVtoApplierBase.onClearAllEffectsError(owner, callback, (Throwable) o);
    }
}
