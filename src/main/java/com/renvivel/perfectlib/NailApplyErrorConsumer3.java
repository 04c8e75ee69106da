package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Error handler for nail effect application: passes the owning applier, callback and Throwable to
 * NailVtoApplierBase.onApplyEffectIdsError, mirroring NailApplyResultConsumer's success path.
 */
public final class NailApplyErrorConsumer3 implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyErrorConsumer3(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        this.owner = nailVtoApplierBase;
        this.callback = applyCallback;
    }

    public static Consumer create(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.ApplyCallback applyCallback) {
        return new NailApplyErrorConsumer3(nailVtoApplierBase, applyCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        NailVtoApplierBase.onApplyEffectIdsError(this.owner, this.callback, (Throwable) obj);
    }
}
