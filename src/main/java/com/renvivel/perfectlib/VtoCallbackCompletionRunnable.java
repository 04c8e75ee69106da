/*
 * Runnable that, when run, calls DefaultVtoDetail.emptyPaletteResult with the captured
 * VtoObject.Callback; VtoCallbackRunnable2 does the same with emptyPatternResult.
 */
package com.renvivel.perfectlib;

public final class VtoCallbackCompletionRunnable implements Runnable {
    public final VtoObject.Callback callback;

    public VtoCallbackCompletionRunnable(final VtoObject.Callback callback) {
        this.callback = callback;
    }

    public static Runnable create(final VtoObject.Callback callback) {
        return new VtoCallbackCompletionRunnable(callback);
    }

    @Override
    public final void run() {
        DefaultVtoDetail.emptyPaletteResult(this.callback);
    }
}
