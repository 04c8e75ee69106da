/*
 * Runnable that, when run, calls DefaultVtoDetail.emptyPatternResult with the captured
 * VtoObject.Callback, as the pattern counterpart of VtoCallbackCompletionRunnable.
 */
package com.renvivel.perfectlib;

public final class VtoCallbackRunnable2 implements Runnable {
    public final VtoObject.Callback callback;

    public VtoCallbackRunnable2(final VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Runnable create(final VtoObject.Callback callback) {
        return new VtoCallbackRunnable2(callback);
    }

    @Override
    public final void run() {
        DefaultVtoDetail.emptyPatternResult(this.callback);
    }
}
