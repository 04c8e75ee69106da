package com.renvivel.perfectlib;

/**
 * Error consumer that reports a stream failure to the captured VtoObject callback.
 */
public final class PatternErrorConsumer implements RxFunctions.RxConsumer {

    public final VtoObject.Callback callback;

    public static RxFunctions.RxConsumer create(VtoObject.Callback callback) {
        return new PatternErrorConsumer(callback);
    }

    public PatternErrorConsumer(VtoObject.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The error value is cast to Throwable, so this fits only error slots.
        VtoPattern.PatternMajor.notifyError(this.callback, (Throwable) obj);
    }
}
