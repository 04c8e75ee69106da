/*
 * Error consumer for an effect-id query on a VtoApplier. It forwards the stored EffectIdCallback
 * and the throwable to PhotoMakeupInternal.onGetEffectIdsFailed and leaves the reporting to that
 * method.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.VtoApplier.EffectIdCallback;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class EffectIdErrorConsumer implements Consumer {
    public final EffectIdCallback callback;

    public EffectIdErrorConsumer(EffectIdCallback effectIdCallback) {
        this.callback = effectIdCallback;
    }

    public static Consumer create(EffectIdCallback effectIdCallback) {
        return new EffectIdErrorConsumer(effectIdCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        PhotoMakeupInternal.onGetEffectIdsFailed(this.callback, (Throwable) obj);
    }
}
