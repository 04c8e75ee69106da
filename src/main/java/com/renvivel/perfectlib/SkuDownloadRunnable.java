/*
 * Runnable that, when run, calls SkuHandler.notifyDownloadSkuSetsDone with the captured
 * DownloadSkuSetsCallback, so that notification can be scheduled to run later on any executor or
 * thread.
 */
package com.renvivel.perfectlib;

public final class SkuDownloadRunnable implements Runnable {
    public final SkuHandler.DownloadSkuSetsCallback callback;

    public SkuDownloadRunnable(final SkuHandler.DownloadSkuSetsCallback downloadSkuSetsCallback) {
        this.callback = downloadSkuSetsCallback;
    }

    public static Runnable create(final SkuHandler.DownloadSkuSetsCallback downloadSkuSetsCallback) {
        return new SkuDownloadRunnable(downloadSkuSetsCallback);
    }

    @Override
    public final void run() {
        SkuHandler.notifyDownloadSkuSetsDone(this.callback);
    }
}
