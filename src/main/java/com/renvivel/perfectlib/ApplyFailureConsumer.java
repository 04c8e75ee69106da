package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxCallbacks.RxConsumer;
import com.renvivel.perfectlib.VtoApplier.ApplyCallback;

/**
 * Forwards a stream error and the apply callback to MakeupCamInternal.onReshapeError rather than
 * calling the callback directly.
 */
public final class ApplyFailureConsumer implements RxConsumer {
    public final ApplyCallback callback;

    public ApplyFailureConsumer(ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static RxConsumer create(ApplyCallback applyCallback) {
        return new ApplyFailureConsumer(applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        MakeupCamInternal.onReshapeError(this.callback, (Throwable) obj);
    }
}
