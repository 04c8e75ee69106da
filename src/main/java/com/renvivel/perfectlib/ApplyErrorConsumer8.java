package com.renvivel.perfectlib;

/**
 * Error consumer that passes a mapping failure for the captured target on to the apply callback.
 */
public final class ApplyErrorConsumer8 implements RxFunctions.RxConsumer {
    public final ApplyTargets.VtoTarget owner;
    public final VtoApplier.ApplyCallback callback;

    public ApplyErrorConsumer8(ApplyTargets.VtoTarget vtoTarget, VtoApplier.ApplyCallback applyCallback) {
        this.owner = vtoTarget;
        this.callback = applyCallback;
    }

    public static RxFunctions.RxConsumer create(ApplyTargets.VtoTarget vtoTarget, VtoApplier.ApplyCallback applyCallback) {
        return new ApplyErrorConsumer8(vtoTarget, applyCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        MakeupCamInternal.onMappingError(this.owner, this.callback, (Throwable) obj);
    }
}
