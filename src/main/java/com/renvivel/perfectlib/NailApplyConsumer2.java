package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success consumer for clearing all nail effects, receiving the result as
 * NetworkResults.ActiveCheckable.
 */
public final class NailApplyConsumer2 implements Consumer {
    public final NailVtoApplier.ApplyCallback callback;
    public final NailVtoApplierBase applier;

    public NailApplyConsumer2(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        this.applier = nailVtoApplierBase;
        this.callback = applyCallback;
    }

    public static Consumer create(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        return new NailApplyConsumer2(nailVtoApplierBase, applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The applier is passed along with the callback so success handling can act on that
        // applier's state.
        NailVtoApplierBase.onClearAllEffectsSuccess(this.applier, this.callback, (NetworkResults.ActiveCheckable) obj);
    }
}
