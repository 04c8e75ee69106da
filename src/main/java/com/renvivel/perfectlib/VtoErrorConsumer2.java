package com.renvivel.perfectlib;

/**
 * Sends an error from clearing all effects to the apply callback.
 */
public final class VtoErrorConsumer2 implements RxFunctions.RxConsumer {
    public final VtoApplier.ApplyCallback callback;

    public VtoErrorConsumer2(final VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(final VtoApplier.ApplyCallback callback) {
        return new VtoErrorConsumer2(callback);
    }

    @Override
    public final void accept(final Object object) throws Exception {
        MakeupCamInternal.onClearAllError(callback, (Throwable)object);
    }
}
