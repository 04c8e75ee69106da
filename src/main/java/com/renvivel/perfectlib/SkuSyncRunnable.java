/*
 * Defers SkuHandler.reportCountProgress with a listener, a shared counter and a total. The counter
 * is held by reference, so whatever reportCountProgress reads reflects increments made between
 * construction and run. The total stays fixed.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;

public final class SkuSyncRunnable implements Runnable {
    public final ProgressListener2 listener;
    public final AtomicInteger counter;
    public final int total;

    public SkuSyncRunnable(ProgressListener2 progressListener2, AtomicInteger atomicInteger, int i) {
        this.listener = progressListener2;
        this.counter = atomicInteger;
        this.total = i;
    }

    public static Runnable create(ProgressListener2 progressListener2, AtomicInteger atomicInteger, int i) {
        return new SkuSyncRunnable(progressListener2, atomicInteger, i);
    }

    @Override
    public final void run() {
        SkuHandler.reportCountProgress(this.listener, this.counter, this.total);
    }
}
