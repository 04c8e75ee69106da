package com.renvivel.perfectlib;

/**
 * Error consumer that reports an intensities failure to the apply callback.
 */
public final class ApplyFailureConsumer4 implements RxFunctions.RxConsumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyFailureConsumer4(VtoApplier.ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static RxFunctions.RxConsumer create(VtoApplier.ApplyCallback applyCallback) {
        return new ApplyFailureConsumer4(applyCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        MakeupCamInternal.onIntensitiesError(this.callback, (Throwable) obj);
    }
}
