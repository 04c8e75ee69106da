/*
 * Takes the error signal of a reactive stream and forwards it to
 * NailVtoApplierBase.onClearEffectsError, together with the owning applier and the callback
 * captured at creation. The consumer holds only those two references and does no work of its own,
 * so any handling happens inside that static method.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes a clear failure to the callback (a stale task is only logged).
 */
public final class ApplyErrorConsumer3 implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public ApplyErrorConsumer3(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        return new ApplyErrorConsumer3(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        NailVtoApplierBase.onClearEffectsError(owner, callback, (Throwable) o);
    }
}
