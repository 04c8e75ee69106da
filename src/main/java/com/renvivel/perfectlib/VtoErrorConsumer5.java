package com.renvivel.perfectlib;

/**
 * Routes earring pattern errors to the VTO callback.
 */
public final class VtoErrorConsumer5 implements RxFunctions.RxConsumer {
    public final VtoObject.Callback callback;

    public VtoErrorConsumer5(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(VtoObject.Callback callback) {
        return new VtoErrorConsumer5(callback);
    }

    @Override
    public final void accept(Object it) throws Exception {
        // The emitted item must be a Throwable.
        VtoDetail.EarringsDetail.onPatternsError(callback, (Throwable) it);
    }
}
