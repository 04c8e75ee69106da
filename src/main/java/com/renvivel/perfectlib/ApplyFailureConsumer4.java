/*
 * Error consumer that hands a stream Throwable, together with the apply callback captured at
 * creation, to MakeupCamInternal.onIntensitiesError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyFailureConsumer4 implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyFailureConsumer4(VtoApplier.ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static Consumer create(VtoApplier.ApplyCallback applyCallback) {
        return new ApplyFailureConsumer4(applyCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Only Throwable input is valid here; the cast fails for anything else.
        MakeupCamInternal.onIntensitiesError(this.callback, (Throwable) obj);
    }
}
