/*
 * Adapts a stream's error signal to BaseNecklaceApplier.onClearAllEffectsError. The applier and
 * apply callback are bound at construction, so the static handler receives all three arguments.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class AccessoryApplyErrorConsumer implements Consumer {
    public final BaseNecklaceApplier handler;
    public final AccessoryVtoApplier.ApplyCallback callback;

    public AccessoryApplyErrorConsumer(BaseNecklaceApplier handler, AccessoryVtoApplier.ApplyCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    public static Consumer create(BaseNecklaceApplier handler, AccessoryVtoApplier.ApplyCallback callback) {
        return new AccessoryApplyErrorConsumer(handler, callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // The emitted item is cast to Throwable, and a null item passes through the cast
        // unchanged.
        BaseNecklaceApplier.onClearAllEffectsError(handler, callback, (Throwable) it);
    }
}
