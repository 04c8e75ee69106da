/*
 * Casts an error from a reactive stream to Throwable and passes it to
 * PhotoMakeupInternal.onSetIntensitiesFailed with the stored apply callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyFailureConsumer2 implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyFailureConsumer2(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ApplyCallback callback) {
        return new ApplyFailureConsumer2(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The callback is passed first and the error second.
        PhotoMakeupInternal.onSetIntensitiesFailed(callback, (Throwable) obj);
    }
}
