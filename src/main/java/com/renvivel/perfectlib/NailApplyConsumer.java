package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Reports a nail apply result to the callback; the item must be a Maybe and may be empty.
 */
public final class NailApplyConsumer implements Consumer {
    public final NailVtoApplierBase handler;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyConsumer(NailVtoApplierBase handler, NailVtoApplier.ApplyCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase handler, NailVtoApplier.ApplyCallback callback) {
        return new NailApplyConsumer(handler, callback);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        NailVtoApplierBase.onApplySkusSuccess(handler, callback, (CoreTypes.Maybe) arg);
    }
}
