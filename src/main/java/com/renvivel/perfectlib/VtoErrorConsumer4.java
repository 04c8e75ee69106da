package com.renvivel.perfectlib;

public final class VtoErrorConsumer4 implements RxFunctions.RxConsumer {

    public final VtoObject.Callback callback;

    public VtoErrorConsumer4(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static RxFunctions.RxConsumer create(VtoObject.Callback callback) {
        return new VtoErrorConsumer4(callback);
    }

    @Override
    public void accept(Object error) throws Exception {
        // Forwards a pattern-loading failure to the VtoObject callback; the value must be a
        // Throwable.
        VtoDetail.CallbackHandler.onPatternsError(this.callback, (Throwable) error);
    }
}
