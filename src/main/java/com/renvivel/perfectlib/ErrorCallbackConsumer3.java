/*
 * Error consumer: each Throwable is passed with the captured ApplyCallback to
 * ApplyHelper.onApplyEffectIdsError, and nothing is kept between calls.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ErrorCallbackConsumer3 implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public ErrorCallbackConsumer3(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(VtoApplier.ApplyCallback callback) {
        return new ErrorCallbackConsumer3(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ApplyHelper.onApplyEffectIdsError(this.callback, (Throwable) obj);
    }
}
