/*
 * Runnable holding a progress listener that, when run, passes it to SkuHandler.resetProgress, so
 * that call happens on the thread the task is posted to.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class SkuCallbackTask implements Runnable {
    public final ProgressListener2 callback;

    public SkuCallbackTask(ProgressListener2 callback) {
        this.callback = callback;
    }

    public static Runnable create(ProgressListener2 callback) {
        return new SkuCallbackTask(callback);
    }

    @Override
    public final void run() {
        SkuHandler.resetProgress(callback);
    }
}
