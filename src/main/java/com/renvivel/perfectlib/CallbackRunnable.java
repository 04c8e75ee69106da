/*
 * Runnable that, when run, calls VtoDetail.MajorDetail.emitEmptyWearingStyles with the callback
 * captured at creation, so the call can be handed to any executor or queue.
 */
package com.renvivel.perfectlib;

public final class CallbackRunnable implements Runnable {
    public final VtoObject.Callback callback;

    public CallbackRunnable(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Runnable create(VtoObject.Callback callback) {
        return new CallbackRunnable(callback);
    }

    @Override
    public void run() {
        VtoDetail.MajorDetail.emitEmptyWearingStyles(this.callback);
    }
}
