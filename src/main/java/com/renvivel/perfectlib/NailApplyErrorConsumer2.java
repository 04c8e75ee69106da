/*
 * Reactive error consumer that passes the emitted Throwable, the captured NailVtoApplierBase and
 * the apply callback to the static NailVtoApplierBase.onApplySkusError. This class only casts and
 * forwards and keeps no state beyond those two references.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the failure of a download-and-apply to the callback (a stale task is only logged).
 */
public final class NailApplyErrorConsumer2 implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyErrorConsumer2(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        return new NailApplyErrorConsumer2(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // Both captured references are passed as they were given at creation.
        NailVtoApplierBase.onApplySkusError(owner, callback, (Throwable) o);
    }
}
