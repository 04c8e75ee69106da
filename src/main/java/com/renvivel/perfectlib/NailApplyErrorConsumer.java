package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Consumer that reports a failed SKU apply on a nail applier to its callback.
 */
public final class NailApplyErrorConsumer implements Consumer {

    public final NailVtoApplierBase nailHandler;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyErrorConsumer(NailVtoApplierBase nailHandler, NailVtoApplier.ApplyCallback applyCallback) {
        this.nailHandler = nailHandler;
        this.callback = applyCallback;
    }

    public static Consumer create(NailVtoApplierBase nailHandler, NailVtoApplier.ApplyCallback applyCallback) {
        return new NailApplyErrorConsumer(nailHandler, applyCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The value must be a Throwable; this is meant as an error consumer.
        NailVtoApplierBase.onApplySkusFailed(this.nailHandler, this.callback, (Throwable) obj);
    }
}
