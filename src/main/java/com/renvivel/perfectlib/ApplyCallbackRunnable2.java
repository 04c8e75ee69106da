/*
 * Adapts a reactive Action: when run, it passes the apply callback stored at creation to
 * MakeupCamInternal.onEffectIdsApplied. create only wraps the constructor.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ApplyCallbackRunnable2 implements Action {
    public final VtoApplier.ApplyCallback callback;

    public ApplyCallbackRunnable2(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Action create(VtoApplier.ApplyCallback callback) {
        return new ApplyCallbackRunnable2(callback);
    }

    @Override
    public final void run() throws Exception {
        MakeupCamInternal.onEffectIdsApplied(callback);
    }
}
