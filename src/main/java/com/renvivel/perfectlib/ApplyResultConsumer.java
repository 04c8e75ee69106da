package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Routes each apply result to the applier and callback captured together, so results reach the
 * callback that started the apply.
 */
public final class ApplyResultConsumer implements Consumer {

    public final NailVtoApplierBase applier;

    public final NailVtoApplier.ApplyCallback callback;

    public ApplyResultConsumer(NailVtoApplierBase applier, NailVtoApplier.ApplyCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase applier, NailVtoApplier.ApplyCallback callback) {
        return new ApplyResultConsumer(applier, callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The element must be an ActiveCheckable; any other type makes the cast throw.
        NailVtoApplierBase.onApplyResult(this.applier, this.callback, (NetworkResults.ActiveCheckable) obj);
    }
}
