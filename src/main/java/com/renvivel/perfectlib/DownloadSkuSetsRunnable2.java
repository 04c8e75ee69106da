/*
 * Runnable that reports SKU-set download progress: running it passes the callback, the shared
 * AtomicInteger counter and a fixed position to SkuHandler.reportDownloadProgress.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadSkuSetsRunnable2 implements Runnable {
    public final SkuHandler.DownloadSkuSetsCallback callback;
    /**
     * Held as an AtomicInteger so it can be shared with other tasks; this object only passes it
     * on.
     */
    public final AtomicInteger counter;
    /**
     * Captured at construction and never changes for this task.
     */
    public final int position;

    public DownloadSkuSetsRunnable2(SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger counter, int position) {
        this.callback = callback;
        this.counter = counter;
        this.position = position;
    }

    public static Runnable create(SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger counter, int position) {
        return new DownloadSkuSetsRunnable2(callback, counter, position);
    }

    @Override
    public final void run() {
        SkuHandler.reportDownloadProgress(callback, counter, position);
    }
}
