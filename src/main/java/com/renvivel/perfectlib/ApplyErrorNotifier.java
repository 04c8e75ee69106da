/*
 * Adapts a VtoApplier apply-callback into an RxJava-style error Consumer. Each value it accepts is
 * cast to Throwable and handed, with the stored callback, to MakeupCamInternal.onApplySkusError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyErrorNotifier implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyErrorNotifier(VtoApplier.ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static Consumer create(VtoApplier.ApplyCallback applyCallback) {
        return new ApplyErrorNotifier(applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        MakeupCamInternal.onApplySkusError(this.callback, (Throwable) obj);
    }
}
