/*
 * Error handler for a VtoApplier apply stream. It passes the stored ApplyCallback and the
 * throwable to MakeupCamInternal.onReshapeError.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.VtoApplier.ApplyCallback;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyFailureConsumer implements Consumer {
    public final ApplyCallback callback;

    public ApplyFailureConsumer(ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static Consumer create(ApplyCallback applyCallback) {
        return new ApplyFailureConsumer(applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        MakeupCamInternal.onReshapeError(this.callback, (Throwable) obj);
    }
}
