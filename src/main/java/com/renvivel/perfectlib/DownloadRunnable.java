/*
 * Runnable that reports download progress later. It keeps the download callback and a
 * key-and-double pair and, when run, forwards both to LookHandler.onDownloadProgress.
 */
package com.renvivel.perfectlib;

public final class DownloadRunnable implements Runnable {
    public final LookHandler.DownloadCallback callback;
    /**
     * Held as given; run passes it on without reading it here.
     */
    public final com.renvivel.common.network.Pair2.KeyDoublePair task;

    public DownloadRunnable(LookHandler.DownloadCallback downloadCallback, com.renvivel.common.network.Pair2.KeyDoublePair keyDoublePair) {
        this.callback = downloadCallback;
        this.task = keyDoublePair;
    }

    public static Runnable create(LookHandler.DownloadCallback downloadCallback, com.renvivel.common.network.Pair2.KeyDoublePair keyDoublePair) {
        return new DownloadRunnable(downloadCallback, keyDoublePair);
    }

    @Override
    public void run() {
        LookHandler.onDownloadProgress(this.callback, this.task);
    }
}
