/*
 * Adapts an Rx Consumer to BaseNecklaceApplier.onApplySkusComplete. It captures the applier and
 * its ApplyCallback when created, so the emitted value can be forwarded to them later.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Despite the name, receives the success result: the Optional is handed to onApplySkusComplete for
 * the necklace applier.
 */
public final class AccessoryErrorConsumer implements Consumer {
    public final BaseNecklaceApplier owner;
    public final AccessoryVtoApplier.ApplyCallback callback;

    public AccessoryErrorConsumer(BaseNecklaceApplier owner, AccessoryVtoApplier.ApplyCallback callback) {
        this.owner = owner;

        this.callback = callback;
    }

    public static Consumer create(BaseNecklaceApplier owner, AccessoryVtoApplier.ApplyCallback callback) {
        return new AccessoryErrorConsumer(owner, callback);
    }

    @Override public void accept(Object result) throws Exception {
        // The emitted value is cast to Optional, so any other type fails here with
        // ClassCastException before it reaches the applier.
        BaseNecklaceApplier.onApplySkusComplete(owner, callback, (Optional) result);
    }
}
