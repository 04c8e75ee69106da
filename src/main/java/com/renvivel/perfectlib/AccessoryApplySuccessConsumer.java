/*
 * Success-side counterpart of AccessoryApplyErrorConsumer. It binds a BaseNecklaceApplier and an
 * apply callback, then forwards each emitted item to
 * BaseNecklaceApplier.onClearAllEffectsComplete.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Optional;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class AccessoryApplySuccessConsumer implements Consumer {
    public final BaseNecklaceApplier handler;
    public final AccessoryVtoApplier.ApplyCallback callback;

    public AccessoryApplySuccessConsumer(BaseNecklaceApplier handler, AccessoryVtoApplier.ApplyCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    /**
     * Returns the Consumer interface type, so callers hold only the interface and never this
     * concrete class.
     */
    public static Consumer create(BaseNecklaceApplier handler, AccessoryVtoApplier.ApplyCallback callback) {
        return new AccessoryApplySuccessConsumer(handler, callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // The cast assumes the upstream emits an Optional; any other type fails
        // here with ClassCastException.
        BaseNecklaceApplier.onClearAllEffectsComplete(handler, callback, (Optional) it);
    }
}
