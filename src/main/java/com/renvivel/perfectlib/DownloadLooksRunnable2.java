/*
 * Runnable that holds one progress report until it runs, then hands the AtomicInteger counter, the
 * callback and this item's index to LookHandler.reportIncrementProgress.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadLooksRunnable2 implements Runnable {

    public final LookHandler.DownloadLooksCallback callback;
    public final AtomicInteger counter;
    /**
     * The index is fixed at creation, so the runnable reports the index it was built with,
     * whenever and on whichever thread it runs.
     */
    public final int index;

    public DownloadLooksRunnable2(AtomicInteger counter, LookHandler.DownloadLooksCallback callback, int index) {
        this.counter = counter;
        this.callback = callback;
        this.index = index;
    }

    public static Runnable create(AtomicInteger counter, LookHandler.DownloadLooksCallback callback, int index) {
        return new DownloadLooksRunnable2(counter, callback, index);
    }

    @Override
    public final void run() {
        LookHandler.reportIncrementProgress(counter, callback, index);
    }
}
