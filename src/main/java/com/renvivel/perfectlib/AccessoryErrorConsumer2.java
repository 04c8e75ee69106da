/*
 * Adapts an error handler to the reactive Consumer interface: it captures a necklace applier and
 * its apply callback, and when a Throwable arrives it hands all three to
 * BaseNecklaceApplier.onApplySkusError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class AccessoryErrorConsumer2 implements Consumer {
    public final BaseNecklaceApplier handler;
    public final AccessoryVtoApplier.ApplyCallback callback;

    public AccessoryErrorConsumer2(BaseNecklaceApplier handler, AccessoryVtoApplier.ApplyCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public static Consumer create(BaseNecklaceApplier handler, AccessoryVtoApplier.ApplyCallback callback) {
        return new AccessoryErrorConsumer2(handler, callback);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        BaseNecklaceApplier.onApplySkusError(handler, callback, (Throwable) arg);
    }
}
