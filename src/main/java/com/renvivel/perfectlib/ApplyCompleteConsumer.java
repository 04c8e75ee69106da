/*
 * Consumer that, on any emitted value, reports that effects were cleared by passing its stored
 * callback to MakeupCamInternal.onClearEffectsSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyCompleteConsumer implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyCompleteConsumer(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ApplyCallback callback) {
        return new ApplyCompleteConsumer(callback);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        MakeupCamInternal.onClearEffectsSuccess(callback);
    }
}
