package com.renvivel.perfectlib;

/**
 * Success handler for nail effect application: passes the owning applier and callback along with
 * the emitted ActiveCheckable to NailVtoApplierBase.onApplyEffectIdsSuccess, so both captured
 * references must outlive the subscription.
 */
public final class NailApplyResultConsumer implements RxFunctions.RxConsumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyResultConsumer(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        this.owner = nailVtoApplierBase;
        this.callback = applyCallback;
    }

    public static RxFunctions.RxConsumer create(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        return new NailApplyResultConsumer(nailVtoApplierBase, applyCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        NailVtoApplierBase.onApplyEffectIdsSuccess(this.owner, this.callback, (NetworkResults.ActiveCheckable) obj);
    }
}
