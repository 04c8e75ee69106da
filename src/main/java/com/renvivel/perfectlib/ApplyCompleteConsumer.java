package com.renvivel.perfectlib;

/**
 * Reports success to the apply callback when effects are cleared; the emitted value is ignored.
 */
public final class ApplyCompleteConsumer implements RxInterfaces.RxConsumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyCompleteConsumer(VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static RxInterfaces.RxConsumer create(VtoApplier.ApplyCallback callback) {
        return new ApplyCompleteConsumer(callback);
    }

    @Override
    public final void accept(Object arg) throws Exception {
        MakeupCamInternal.onClearEffectsSuccess(callback);
    }
}
