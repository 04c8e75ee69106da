package com.renvivel.perfectlib;

/**
 * Error consumer that reports creation failures straight to the VtoApplier create callback.
 */
public final class VtoCreateErrorConsumer implements RxFunctions.RxConsumer {
    public final VtoApplier.CreateCallback callback;

    public VtoCreateErrorConsumer(VtoApplier.CreateCallback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(VtoApplier.CreateCallback callback) {
        return new VtoCreateErrorConsumer(callback);
    }

    @Override
    public void accept(Object error) {
        // Calls onFailure on whatever thread the subscriber runs on; no thread switch happens
        // here.
        callback.onFailure((Throwable) error);
    }
}
