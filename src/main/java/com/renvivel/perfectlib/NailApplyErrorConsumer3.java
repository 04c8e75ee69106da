/*
 * Error consumer that keeps the owning NailVtoApplierBase and its ApplyCallback, casting each
 * received object to Throwable and passing all three to the static onApplyEffectIdsError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the failure of an apply-effect-ids to the callback (a stale task is only logged).
 */
public final class NailApplyErrorConsumer3 implements Consumer {
    /**
     * Passed explicitly because the target method is static; holding it keeps the owner reachable
     * for as long as this consumer is.
     */
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyErrorConsumer3(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        return new NailApplyErrorConsumer3(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        NailVtoApplierBase.onApplyEffectIdsError(owner, callback, (Throwable) o);
    }
}
