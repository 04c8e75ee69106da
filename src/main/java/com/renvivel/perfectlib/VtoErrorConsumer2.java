/*
 * Error handler that passes each Throwable from a reactive chain, together with the captured
 * VtoApplier.ApplyCallback, to MakeupCamInternal.onClearAllError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class VtoErrorConsumer2 implements Consumer {
    public final VtoApplier.ApplyCallback callback;

    public VtoErrorConsumer2(final VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final VtoApplier.ApplyCallback callback) {
        return new VtoErrorConsumer2(callback);
    }

    @Override
    public final void accept(final Object object) throws Exception {
        // Items must be Throwable, and a null item reaches onClearAllError as null.
        MakeupCamInternal.onClearAllError(callback, (Throwable)object);
    }
}
