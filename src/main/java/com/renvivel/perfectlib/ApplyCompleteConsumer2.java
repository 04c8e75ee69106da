package com.renvivel.perfectlib;

/**
 * Ignores the emitted value and signals through MakeupCamInternal that all SKUs were applied.
 */
public final class ApplyCompleteConsumer2 implements RxFunctions.RxConsumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyCompleteConsumer2(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(VtoApplier.ApplyCallback callback) {
        return new ApplyCompleteConsumer2(callback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        MakeupCamInternal.onAllSkusApplied(callback);
    }
}
