/*
 * A Runnable bound to a VtoObject callback. When run, it calls
 * VtoDetail.EarringsDetail.runCallback with that callback, so the invocation can be posted to
 * another thread.
 */
package com.renvivel.perfectlib;

public final class VtoDetailRunnable implements Runnable {
    public final void run() {
        VtoDetail.EarringsDetail.runCallback(callback);
    }

    public static Runnable create(VtoObject.Callback callback) {
        return new VtoDetailRunnable(callback);
    }

    public VtoDetailRunnable(VtoObject.Callback callback) {
        this.callback = callback;
    }

    public final VtoObject.Callback callback;
}
