/*
 * Success consumer that passes each received Map to PhotoMakeupInternal.onGetIntensitiesSucceeded
 * together with the VtoApplier.IntensitiesCallback captured at creation.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class IntensitiesConsumer2 implements Consumer {
    public final VtoApplier.IntensitiesCallback callback;
    public IntensitiesConsumer2(VtoApplier.IntensitiesCallback intensitiesCallback) {
        this.callback = intensitiesCallback;
    }

    public static Consumer create(VtoApplier.IntensitiesCallback intensitiesCallback) {
        return new IntensitiesConsumer2(intensitiesCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Items that are not Map instances fail the cast with ClassCastException before the
        // callback is involved.
        PhotoMakeupInternal.onGetIntensitiesSucceeded(this.callback, (Map) obj);
    }
}
