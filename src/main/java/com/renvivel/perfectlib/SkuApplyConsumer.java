/*
 * An Rx Consumer that hands each Optional result, along with the owning applier and the caller's
 * ApplyCallback, to NailVtoApplierBase.onApplyCachedSkusSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the bitmap of a cache-only apply to the callback.
 */
public final class SkuApplyConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public SkuApplyConsumer(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        return new SkuApplyConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The Optional is passed as received, so onApplyCachedSkusSuccess decides what an absent
        // value means.
        NailVtoApplierBase.onApplyCachedSkusSuccess(owner, callback, (Optional) o);
    }
}
