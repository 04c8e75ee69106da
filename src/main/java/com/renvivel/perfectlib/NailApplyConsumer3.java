package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success consumer that passes the Optional result, applier and ApplyCallback to
 * NailVtoApplierBase.onSetIntensitiesSuccess.
 */
public final class NailApplyConsumer3 implements Consumer {

    public final NailVtoApplierBase a;
    public final NailVtoApplier.ApplyCallback b;

    public NailApplyConsumer3(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        this.a = nailVtoApplierBase;
        this.b = applyCallback;
    }

    public static Consumer create(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        return new NailApplyConsumer3(nailVtoApplierBase, applyCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        NailVtoApplierBase.onSetIntensitiesSuccess(this.a, this.b, (ResultFunctions.Optional) obj);
    }
}
