/*
 * Success handler that casts each emitted value to a raw List and forwards it, with the stored
 * effect-id callback, to MakeupCamInternal.onEffectIdsSuccess.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class EffectIdListConsumer2 implements Consumer {
    public final VtoApplier.EffectIdCallback callback;

    public EffectIdListConsumer2(VtoApplier.EffectIdCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.EffectIdCallback callback) {
        return new EffectIdListConsumer2(callback);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The element type of the list is not checked here.
        MakeupCamInternal.onEffectIdsSuccess(this.callback, (List)value);
    }
}
