package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Rx error handler for a failed effect-ID request on a nail applier.
 */
public final class NailEffectErrorConsumer implements Consumer {

    public final NailVtoApplierBase applier;

    public final NailVtoApplier.EffectIdCallback callback;

    public NailEffectErrorConsumer(NailVtoApplierBase applier, NailVtoApplier.EffectIdCallback callback) {
        this.applier = applier;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase nailVtoApplierBase, NailVtoApplier.EffectIdCallback effectIdCallback) {
        return new NailEffectErrorConsumer(nailVtoApplierBase, effectIdCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The applier and callback captured at construction are passed to onGetEffectIdsError
        // along with the error, which must be a Throwable.
        NailVtoApplierBase.onGetEffectIdsError(this.applier, this.callback, (Throwable) obj);
    }
}
