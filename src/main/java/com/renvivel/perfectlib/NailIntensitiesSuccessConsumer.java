/*
 * Success-side partner of NailIntensitiesErrorConsumer. It takes the same owner and callback, and
 * routes each emitted Map to NailVtoApplierBase.onGetIntensitiesSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;
import java.util.Map;

/**
 * Passes the intensities to the callback.
 */
public final class NailIntensitiesSuccessConsumer implements Consumer {
    public final NailVtoApplierBase owner;
    public final NailVtoApplier.IntensitiesCallback callback;

    public NailIntensitiesSuccessConsumer(NailVtoApplierBase owner, NailVtoApplier.IntensitiesCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(NailVtoApplierBase owner, NailVtoApplier.IntensitiesCallback callback) {
        return new NailIntensitiesSuccessConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The item is cast to a raw Map, so key and value types are not checked here, and a
        // mismatch would surface only where the entries are later used.
        NailVtoApplierBase.onGetIntensitiesSuccess(owner, callback, (Map) o);
    }
}
