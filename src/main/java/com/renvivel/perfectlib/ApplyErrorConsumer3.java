package com.renvivel.perfectlib;

/**
 * Error consumer that routes a stream failure to the applier and callback captured together.
 */
public final class ApplyErrorConsumer3 implements RxFunctions.RxConsumer {

    public final NailVtoApplierBase applier;

    public final NailVtoApplier.ApplyCallback callback;

    public static RxFunctions.RxConsumer create(NailVtoApplierBase applier, NailVtoApplier.ApplyCallback callback) {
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
