package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error consumer for intensity updates on a nail applier. It passes the Throwable and the apply
 * callback to the static error handler.
 */
public final class NailApplyErrorConsumer4 implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyErrorConsumer4(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        return new NailApplyErrorConsumer4(owner, callback);
    }

    @Override
    public final void accept(Object p) throws Exception {
        NailVtoApplierBase.onSetIntensitiesError(owner, callback, (Throwable) p);
    }
}
