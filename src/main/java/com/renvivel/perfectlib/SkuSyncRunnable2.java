/*
 * Runnable that calls SkuHandler.reportWeightedProgress with a progress listener, a start and an
 * end progress value, and an AtomicInteger shared with the caller, all fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;

public final class SkuSyncRunnable2 implements Runnable {
    public final ProgressListener2 client;
    public final double endProgress;
    public final double startProgress;
    public final AtomicInteger counter;

    /**
     * The parameters take start before end, which is the order run passes them on, even though the
     * fields are declared end first. Swapping the two doubles would compile silently.
     */
    public SkuSyncRunnable2(ProgressListener2 progressListener2, double startProgressValue, double endProgressValue, AtomicInteger atomicInteger) {
        this.client = progressListener2;
        this.startProgress = startProgressValue;
        this.endProgress = endProgressValue;
        this.counter = atomicInteger;
    }

    /**
     * The factory keeps the constructor's start-then-end order.
     */
    public static Runnable create(ProgressListener2 client, double startProgressValue, double endProgressValue, AtomicInteger atomicInteger) {
        return new SkuSyncRunnable2(client, startProgressValue, endProgressValue, atomicInteger);
    }

    @Override
    public final void run() {
        SkuHandler.reportWeightedProgress(this.client, this.startProgress, this.endProgress, this.counter);
    }
}
