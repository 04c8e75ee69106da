package com.renvivel.perfectlib;

/**
 * Error handler that passes an intensities failure to the callback through MakeupCamInternal.
 */
public final class IntensitiesErrorConsumer implements RxFunctions.RxConsumer {
    public final VtoApplier.IntensitiesCallback callback;

    public IntensitiesErrorConsumer(VtoApplier.IntensitiesCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(VtoApplier.IntensitiesCallback callback) {
        return new IntensitiesErrorConsumer(callback);
    }

    @Override public void accept(Object throwable) throws Exception {
        MakeupCamInternal.onIntensitiesFailure(callback, (Throwable) throwable);
    }
}
