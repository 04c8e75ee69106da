/*
 * Rx error consumer bound to one NailVtoApplierBase and one apply callback; each received
 * Throwable goes with both to NailVtoApplierBase.onSetIntensitiesError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes a set-intensities failure to the callback (a stale task is only logged).
 */
public final class NailApplyErrorConsumer4 implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.ApplyCallback callback;

    public NailApplyErrorConsumer4(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.ApplyCallback callback) {
        return new NailApplyErrorConsumer4(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // Used as an onError handler the item is a Throwable; any other item type raises
        // ClassCastException out of accept.
        NailVtoApplierBase.onSetIntensitiesError(owner, callback, (Throwable) o);
    }
}
