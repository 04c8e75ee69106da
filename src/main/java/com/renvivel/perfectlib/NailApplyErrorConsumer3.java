package com.renvivel.perfectlib;

/**
 * Error handler for nail effect application: passes the owning applier, callback and Throwable to
 * NailVtoApplierBase.onApplyEffectIdsError, mirroring NailApplyResultConsumer's success path.
 */
public final class NailApplyErrorConsumer3 implements RxFunctions.RxConsumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyErrorConsumer3(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        this.owner = nailVtoApplierBase;
        this.callback = applyCallback;
    }

    public static RxFunctions.RxConsumer create(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        return new NailApplyErrorConsumer3(nailVtoApplierBase, applyCallback);
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxConsumer
    public final void accept(Object obj) throws Exception {
        NailVtoApplierBase.onApplyEffectIdsError(this.owner, this.callback, (Throwable) obj);
    }
}
