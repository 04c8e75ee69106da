/*
 * Error consumer bound to one VtoApplier.EffectIdCallback; it casts each received object to
 * Throwable and forwards the callback and error to MakeupCamInternal.onEffectIdsError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class EffectIdErrorConsumer2 implements Consumer {
    public final VtoApplier.EffectIdCallback callback;

    public EffectIdErrorConsumer2(VtoApplier.EffectIdCallback effectIdCallback) {
        this.callback = effectIdCallback;
    }

    public static Consumer create(VtoApplier.EffectIdCallback effectIdCallback) {
        return new EffectIdErrorConsumer2(effectIdCallback);
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        // A non-Throwable argument throws ClassCastException here.
        MakeupCamInternal.onEffectIdsError(this.callback, (Throwable) obj);
    }
}
