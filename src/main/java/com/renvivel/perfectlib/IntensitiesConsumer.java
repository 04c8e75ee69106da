/*
 * RxJava Consumer that hands each emitted Map, together with the captured IntensitiesCallback, to
 * MakeupCamInternal.onIntensitiesReady.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class IntensitiesConsumer implements Consumer {
    public final VtoApplier.IntensitiesCallback callback;
    public IntensitiesConsumer(final VtoApplier.IntensitiesCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final VtoApplier.IntensitiesCallback callback) {
        return new IntensitiesConsumer(callback);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        // An item that is not a Map throws ClassCastException before the callback is reached.
        MakeupCamInternal.onIntensitiesReady(this.callback, (Map)o);
    }
}
