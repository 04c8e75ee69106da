/*
 * Forwards a Throwable from an RxJava stream to BaseNecklaceApplier.onApplyEffectIdsError, passing
 * the necklace applier and accessory apply callback held since construction. It keeps no other
 * state and can be reused for each error.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyErrorHandler implements Consumer {
    public final BaseNecklaceApplier owner;
    public final AccessoryVtoApplier.ApplyCallback callback;

    public ApplyErrorHandler(BaseNecklaceApplier baseNecklaceApplier, AccessoryVtoApplier.ApplyCallback applyCallback) {
        this.owner = baseNecklaceApplier;
        this.callback = applyCallback;
    }

    public static Consumer create(BaseNecklaceApplier baseNecklaceApplier, AccessoryVtoApplier.ApplyCallback applyCallback) {
        return new ApplyErrorHandler(baseNecklaceApplier, applyCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Both fields are passed as stored, so a null owner or callback reaches the static handler
        // unchanged.
        BaseNecklaceApplier.onApplyEffectIdsError(this.owner, this.callback, (Throwable) obj);
    }
}
