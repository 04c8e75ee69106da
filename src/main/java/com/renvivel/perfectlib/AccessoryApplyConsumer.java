/*
 * Adapts a reactive Consumer to the necklace applier. Each emitted value is passed to the static
 * handler BaseNecklaceApplier.onApplySkusDone, together with the applier and apply callback fixed
 * at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class AccessoryApplyConsumer implements Consumer {
    public final BaseNecklaceApplier applier;
    public final AccessoryVtoApplier.ApplyCallback callback;

    public AccessoryApplyConsumer(BaseNecklaceApplier baseNecklaceApplier, AccessoryVtoApplier.ApplyCallback applyCallback) {
        this.applier = baseNecklaceApplier;
        this.callback = applyCallback;
    }

    /**
     * The factory returns the adapter as the Consumer interface, so callers never depend on the
     * concrete class. Each call builds a new instance bound to the given pair.
     */
    public static Consumer create(BaseNecklaceApplier baseNecklaceApplier, AccessoryVtoApplier.ApplyCallback applyCallback) {
        return new AccessoryApplyConsumer(baseNecklaceApplier, applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The emitted value must be an Optional; it may be empty, and the handler
        // decides what that means.
        BaseNecklaceApplier.onApplySkusDone(this.applier, this.callback, (Optional) obj);
    }
}
