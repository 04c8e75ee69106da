package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxCallbacks.RxConsumer;
import com.renvivel.perfectlib.VtoApplier.EffectIdCallback;

/**
 * Passes a stream error and the effect-id callback to PhotoMakeupInternal.onGetEffectIdsFailed.
 */
public final class EffectIdErrorConsumer implements RxConsumer {
    public final EffectIdCallback callback;

    public EffectIdErrorConsumer(EffectIdCallback effectIdCallback) {
        this.callback = effectIdCallback;
    }

    public static RxConsumer create(EffectIdCallback effectIdCallback) {
        return new EffectIdErrorConsumer(effectIdCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        PhotoMakeupInternal.onGetEffectIdsFailed(this.callback, (Throwable) obj);
    }
}
