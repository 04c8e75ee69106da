/*
 * Wraps an apply-callback as an error Consumer that routes failures to
 * MakeupCamInternal.onEffectIdsApplyError instead of onApplySkusError. A value that is not a
 * Throwable makes the cast in accept throw ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyErrorRecorder implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyErrorRecorder(VtoApplier.ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static Consumer create(VtoApplier.ApplyCallback applyCallback) {
        return new ApplyErrorRecorder(applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        MakeupCamInternal.onEffectIdsApplyError(this.callback, (Throwable) obj);
    }
}
