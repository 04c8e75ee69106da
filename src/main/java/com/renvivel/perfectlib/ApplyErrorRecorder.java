package com.renvivel.perfectlib;

/**
 * Error consumer for effect-id apply failures, reported through the given ApplyCallback.
 */
public final class ApplyErrorRecorder implements RxFunctions.RxConsumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyErrorRecorder(VtoApplier.ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static RxFunctions.RxConsumer create(VtoApplier.ApplyCallback applyCallback) {
        return new ApplyErrorRecorder(applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Expects only Throwables, as an onError consumer would receive.
        MakeupCamInternal.onEffectIdsApplyError(this.callback, (Throwable) obj);
    }
}
