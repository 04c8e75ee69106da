package com.renvivel.perfectlib;

/**
 * Ignores the emitted item and only signals to the callback that all effects were cleared.
 */
public final class VtoApplyConsumer2 implements RxFunctions.RxConsumer {
    public final VtoApplier.ApplyCallback callback;

    public VtoApplyConsumer2(final VtoApplier.ApplyCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(final VtoApplier.ApplyCallback callback) {
        return new VtoApplyConsumer2(callback);
    }

    @Override
    public final void accept(final Object object) throws Exception {
        MakeupCamInternal.onAllEffectsCleared(callback);
    }
}
