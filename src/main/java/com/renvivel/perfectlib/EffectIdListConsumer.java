package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Delivers the loaded effect IDs to the callback through the owning applier.
 */
public final class EffectIdListConsumer implements Consumer {
    public final NailVtoApplier.EffectIdCallback callback;
    public final NailVtoApplierBase owner;

    public EffectIdListConsumer(final NailVtoApplierBase nailVtoApplierBase, final NailVtoApplier.EffectIdCallback callback) {
        this.owner = nailVtoApplierBase;
        this.callback = callback;
    }

    public static Consumer create(final NailVtoApplierBase nailVtoApplierBase, final NailVtoApplier.EffectIdCallback effectIdCallback) {
        return new EffectIdListConsumer(nailVtoApplierBase, effectIdCallback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        // The input must be a List, or the cast throws ClassCastException.
        NailVtoApplierBase.deliverEffectIds(this.owner, this.callback, (List) o);
    }
}
