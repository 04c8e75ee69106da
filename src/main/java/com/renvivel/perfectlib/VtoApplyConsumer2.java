/*
 * Reactive Consumer that ignores the emitted item and calls MakeupCamInternal.onAllEffectsCleared
 * once per emission, passing the VtoApplier.ApplyCallback captured at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoApplyConsumer2 implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public VtoApplyConsumer2(final VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final VtoApplier.ApplyCallback callback) {
        return new VtoApplyConsumer2(callback);
    }

    @Override
    public final void accept(final Object object) throws Exception {
        MakeupCamInternal.onAllEffectsCleared(callback);
    }
}
