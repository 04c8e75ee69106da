/*
 * Error-side consumer for a nail intensities request. It binds the owning NailVtoApplierBase and
 * the IntensitiesCallback, and routes each emitted Throwable to
 * NailVtoApplierBase.onGetIntensitiesError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes a get-intensities failure to the callback (a stale task is only logged).
 */
public final class NailIntensitiesErrorConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.IntensitiesCallback callback;

    public NailIntensitiesErrorConsumer(NailVtoApplierBase owner, NailVtoApplier.IntensitiesCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.IntensitiesCallback callback) {
        return new NailIntensitiesErrorConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The owner goes first, then the callback, then the emitted item, and a non-Throwable item
        // fails the cast before the handler runs.
        NailVtoApplierBase.onGetIntensitiesError(owner, callback, (Throwable) o);
    }
}
