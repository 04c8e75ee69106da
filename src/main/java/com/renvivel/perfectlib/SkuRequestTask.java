/*
 * Runnable that passes a captured ProgressListener2 to SkuHandler.runProgressTask when run, so the
 * call can be handed to anything that accepts a Runnable.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class SkuRequestTask implements Runnable {
    public final ProgressListener2 request;

    public SkuRequestTask(ProgressListener2 request) {
        this.request = request;
    }

    public static Runnable create(ProgressListener2 request) {
        return new SkuRequestTask(request);
    }

    @Override
    public final void run() {
        SkuHandler.runProgressTask(request);
    }
}
