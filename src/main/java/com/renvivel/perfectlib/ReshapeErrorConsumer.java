/*
 * RxJava error consumer that forwards each throwable, together with the reshape effect id callback
 * fixed at construction, to MakeupCamInternal.onReshapeIdError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ReshapeErrorConsumer implements Consumer {
    public final VtoApplier.ReshapeEffectIdCallback callback;

    public ReshapeErrorConsumer(VtoApplier.ReshapeEffectIdCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ReshapeEffectIdCallback callback) {
        return new ReshapeErrorConsumer(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Only casts to Throwable and adds no handling of its own.
        MakeupCamInternal.onReshapeIdError(this.callback, (Throwable) obj);
    }
}
