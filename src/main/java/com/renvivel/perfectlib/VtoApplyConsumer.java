/*
 * Consumer that ignores the emitted value and calls MakeupCamInternal.onSkusDownloadApplied with
 * the ApplyCallback fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoApplyConsumer implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public VtoApplyConsumer(VtoApplier.ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static Consumer create(VtoApplier.ApplyCallback applyCallback) {
        return new VtoApplyConsumer(applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // obj is never read, so the element type of the stream does not matter here.
        MakeupCamInternal.onSkusDownloadApplied(this.callback);
    }
}
