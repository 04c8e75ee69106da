package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error consumer that routes a stream failure to the applier and callback captured together.
 */
public final class ApplyErrorConsumer3 implements Consumer {

    public final NailVtoApplierBase applier;

    public final NailVtoApplier.ApplyCallback callback;

    public static Consumer create(NailVtoApplierBase applier, NailVtoApplier.ApplyCallback callback) {
        return new ApplyErrorConsumer3(applier, callback);
    }

    public ApplyErrorConsumer3(NailVtoApplierBase applier, NailVtoApplier.ApplyCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The error value is cast to Throwable, so this fits only error slots.
        NailVtoApplierBase.onApplyError(this.applier, this.callback, (Throwable) obj);
    }
}
