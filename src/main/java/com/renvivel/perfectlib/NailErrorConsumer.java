package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error consumer for clearing all nail effects, reporting failures through the applier and
 * callback.
 */
public final class NailErrorConsumer implements Consumer {
    public final NailVtoApplier.ApplyCallback callback;
    public final NailVtoApplierBase applier;

    public NailErrorConsumer(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        this.applier = nailVtoApplierBase;
        this.callback = applyCallback;
    }

    public static Consumer create(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        return new NailErrorConsumer(nailVtoApplierBase, applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Expects only Throwables; the applier is passed so error handling can act on its state.
        NailVtoApplierBase.onClearAllEffectsError(this.applier, this.callback, (Throwable) obj);
    }
}
