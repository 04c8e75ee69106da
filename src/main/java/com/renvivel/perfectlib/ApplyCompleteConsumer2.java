/*
 * Adapts a reactive Consumer that passes only the stored apply callback to
 * MakeupCamInternal.onAllSkusApplied.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyCompleteConsumer2 implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyCompleteConsumer2(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ApplyCallback callback) {
        return new ApplyCompleteConsumer2(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The received object is discarded, so every emitted value, whatever its type, triggers
        // the same call.
        MakeupCamInternal.onAllSkusApplied(callback);
    }
}
