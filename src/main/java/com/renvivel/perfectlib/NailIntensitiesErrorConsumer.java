package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Sends nail intensity errors to the applier's error handling along with the callback.
 */
public final class NailIntensitiesErrorConsumer implements Consumer {
    public final NailVtoApplierBase handler;
    public final NailVtoApplier.IntensitiesCallback callback;

    public NailIntensitiesErrorConsumer(NailVtoApplierBase handler, NailVtoApplier.IntensitiesCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase handler, NailVtoApplier.IntensitiesCallback callback) {
        return new NailIntensitiesErrorConsumer(handler, callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // The emitted item must be a Throwable.
        NailVtoApplierBase.onGetIntensitiesError(handler, callback, (Throwable) it);
    }
}
