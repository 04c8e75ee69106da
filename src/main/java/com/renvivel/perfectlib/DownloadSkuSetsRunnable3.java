/*
 * Deferred task that, when run, hands its stored SkuHandler.DownloadSkuSetsCallback to
 * SkuHandler.notifyZeroProgress; creating it does nothing by itself, and the call happens only
 * when some thread or executor invokes run.
 */
package com.renvivel.perfectlib;

public final class DownloadSkuSetsRunnable3 implements Runnable {
    public final SkuHandler.DownloadSkuSetsCallback callback;

    public DownloadSkuSetsRunnable3(SkuHandler.DownloadSkuSetsCallback downloadSkuSetsCallback) {
        this.callback = downloadSkuSetsCallback;
    }

    public static Runnable create(SkuHandler.DownloadSkuSetsCallback downloadSkuSetsCallback) {
        return new DownloadSkuSetsRunnable3(downloadSkuSetsCallback);
    }

    @Override // java.lang.Runnable
    public final void run() {
        SkuHandler.notifyZeroProgress(this.callback);
    }
}
