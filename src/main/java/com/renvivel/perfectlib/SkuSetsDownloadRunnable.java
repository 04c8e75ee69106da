/*
 * Runnable that, when run, forwards the callback, the supplied AtomicInteger and this item's index
 * to SkuHandler.notifySkuSetDownloaded; it keeps no other state.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Callback notifier, notifies SkuSet downloaded.
 */
public final class SkuSetsDownloadRunnable implements Runnable {

    public final AtomicInteger counter;
    public final int index;
    public final SkuHandler.DownloadSkuSetsCallback callback;

    public SkuSetsDownloadRunnable(SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger counter, int index) {
        this.callback = callback;
        this.counter = counter;
        this.index = index;
    }

    /**
     * The parameter order is callback, counter, index, which differs from
     * DownloadLooksRunnable2.create, where the counter comes first.
     */
    public static Runnable create(final SkuHandler.DownloadSkuSetsCallback callback, final AtomicInteger counter, final int index) {
        return new SkuSetsDownloadRunnable(callback, counter, index);
    }

    @Override
    public final void run() {
        SkuHandler.notifySkuSetDownloaded(callback, counter, index);
    }
}
