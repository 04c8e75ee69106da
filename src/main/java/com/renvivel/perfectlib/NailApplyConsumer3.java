/*
 * Adapts NailVtoApplierBase.onSetIntensitiesSuccess to an RxJava Consumer, carrying the applier
 * and its ApplyCallback so the static handler receives both along with each emitted value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the bitmap after setting intensities to the callback.
 */
public final class NailApplyConsumer3 implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyConsumer3(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        return new NailApplyConsumer3(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The emitted value must be the repackaged Optional; an absent Optional still reaches the
        // handler.
        NailVtoApplierBase.onSetIntensitiesSuccess(owner, callback, (Optional) o);
    }
}
