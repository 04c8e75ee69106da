/*
 * Runnable that reports SKU progress through SkuHandler.updateProgress, using a listener, an
 * AtomicInteger counter and a total, all captured at creation.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.atomic.AtomicInteger;

public final class SkuRunnable2 implements Runnable {
    public final com.renvivel.common.network.ProgressListener2 listener;
    /**
     * The counter is stored by reference, not by its value, so run sees whatever it holds at that
     * moment, while total stays fixed from creation.
     */
    public final AtomicInteger counter;
    public final int total;

    public SkuRunnable2(com.renvivel.common.network.ProgressListener2 progressListener2, AtomicInteger atomicInteger, int i) {
        this.listener = progressListener2;
        this.counter = atomicInteger;
        this.total = i;
    }

    public static Runnable create(com.renvivel.common.network.ProgressListener2 progressListener2, AtomicInteger atomicInteger, int i) {
        return new SkuRunnable2(progressListener2, atomicInteger, i);
    }

    @Override
    public void run() {
        SkuHandler.updateProgress(this.listener, this.counter, this.total);
    }
}
