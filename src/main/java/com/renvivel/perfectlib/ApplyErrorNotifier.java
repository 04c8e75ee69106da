package com.renvivel.perfectlib;

/**
 * Error consumer that forwards apply-SKU failures to the caller's ApplyCallback.
 */
public final class ApplyErrorNotifier implements RxFunctions.RxConsumer {
    public final VtoApplier.ApplyCallback callback;

    public ApplyErrorNotifier(VtoApplier.ApplyCallback applyCallback) {
        this.callback = applyCallback;
    }

    public static RxFunctions.RxConsumer create(VtoApplier.ApplyCallback applyCallback) {
        return new ApplyErrorNotifier(applyCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Expects only Throwables, as an onError consumer would receive.
        MakeupCamInternal.onApplySkusError(this.callback, (Throwable) obj);
    }
}
