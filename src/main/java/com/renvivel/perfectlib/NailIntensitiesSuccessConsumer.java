package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Forwards a map of intensities, together with the applier and callback, to the intensities
 * success handler.
 */
public final class NailIntensitiesSuccessConsumer implements Consumer {
    public final NailVtoApplierBase handler;
    public final NailVtoApplier.IntensitiesCallback callback;

    public NailIntensitiesSuccessConsumer(NailVtoApplierBase handler, NailVtoApplier.IntensitiesCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase handler, NailVtoApplier.IntensitiesCallback callback) {
        return new NailIntensitiesSuccessConsumer(handler, callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // The cast assumes the upstream emits a Map; anything else throws ClassCastException.
        NailVtoApplierBase.onGetIntensitiesSuccess(handler, callback, (Map) it);
    }
}
