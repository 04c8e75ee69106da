package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Success handler for nail effect application: passes the owning applier and callback along with
 * the emitted ActiveCheckable to NailVtoApplierBase.onApplyEffectIdsSuccess, so both captured
 * references must outlive the subscription.
 */
public final class NailApplyResultConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyResultConsumer(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        this.owner = nailVtoApplierBase;
        this.callback = applyCallback;
    }

    public static Consumer create(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        return new NailApplyResultConsumer(nailVtoApplierBase, applyCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        NailVtoApplierBase.onApplyEffectIdsSuccess(this.owner, this.callback, (NetworkResults.ActiveCheckable) obj);
    }
}
