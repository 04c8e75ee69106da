/*
 * The terminal consumer for the effect-id list. On each emission it calls
 * NailVtoApplierBase.onGetEffectIdsSuccess with the captured applier, the captured callback and
 * the list, so the applier instance is handed on along with the callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import java.util.List;

/**
 * Passes the effect ids to the callback.
 */
public final class EffectIdListConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.EffectIdCallback callback;

    public EffectIdListConsumer(NailVtoApplierBase owner, NailVtoApplier.EffectIdCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.EffectIdCallback callback) {
        return new EffectIdListConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        NailVtoApplierBase.onGetEffectIdsSuccess(owner, callback, (List) o);
    }
}
