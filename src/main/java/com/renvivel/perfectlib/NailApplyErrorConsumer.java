package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the failure of a cache-only apply to the callback (a stale task is only logged).
 */
public final class NailApplyErrorConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyErrorConsumer(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        return new NailApplyErrorConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        NailVtoApplierBase.onApplyCachedSkusError(owner, callback, (Throwable) o);
    }
}
