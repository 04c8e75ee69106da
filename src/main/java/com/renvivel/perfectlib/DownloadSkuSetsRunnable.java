/*
 * Defers SkuHandler.reportIncrementedProgress until run, holding the captured
 * DownloadSkuSetsCallback, the shared AtomicInteger counter and the index. Because the counter is
 * an AtomicInteger, several such runnables can share it across threads while progress is reported.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadSkuSetsRunnable implements Runnable {
    public final SkuHandler.DownloadSkuSetsCallback callback;
    public final AtomicInteger counter;
    public final int index;

    public DownloadSkuSetsRunnable(SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger counter, int index) {

        this.callback = callback;
        this.counter = counter;
        this.index = index;
    }

    public static Runnable create(SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger counter, int index) {
        return new DownloadSkuSetsRunnable(callback, counter, index);
    }

    @Override public void run() {
        SkuHandler.reportIncrementedProgress(callback, counter, index);
    }
}
