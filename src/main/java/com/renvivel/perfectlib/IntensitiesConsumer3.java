/*
 * Success consumer that passes the emitted Map, together with the captured
 * ReshapeIntensitiesCallback, to PhotoMakeupInternal.onGetReshapeIntensitiesSucceeded.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.VtoApplier.ReshapeIntensitiesCallback;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class IntensitiesConsumer3 implements Consumer {
    public final ReshapeIntensitiesCallback callback;

    public IntensitiesConsumer3(ReshapeIntensitiesCallback reshapeIntensitiesCallback) {
        this.callback = reshapeIntensitiesCallback;
    }

    public static Consumer create(ReshapeIntensitiesCallback reshapeIntensitiesCallback) {
        return new IntensitiesConsumer3(reshapeIntensitiesCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The raw Map cast checks only the Map type and not its key or value types, so a wrongly
        // typed entry surfaces later inside the handler.
        PhotoMakeupInternal.onGetReshapeIntensitiesSucceeded(this.callback, (Map) obj);
    }
}
