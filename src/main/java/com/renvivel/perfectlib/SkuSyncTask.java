/*
 * Runnable that captures a progress listener, an AtomicInteger and an index, and when run passes
 * all three to SkuHandler.reportQueueProgress.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

import java.util.concurrent.atomic.AtomicInteger;

public final class SkuSyncTask implements Runnable {
    public final ProgressListener2 callback;
    /**
     * The counter is held by reference, so updates made to it after creation are visible when the
     * task runs, while index is a copy fixed at creation.
     */
    public final AtomicInteger counter;
    public final int index;

    public SkuSyncTask(ProgressListener2 callback, AtomicInteger counter, int index) {
        this.callback = callback;
        this.counter = counter;
        this.index = index;
    }

    public static Runnable create(ProgressListener2 callback, AtomicInteger counter, int index) {
        return new SkuSyncTask(callback, counter, index);
    }

    @Override
    public final void run() {
        SkuHandler.reportQueueProgress(callback, counter, index);
    }
}
