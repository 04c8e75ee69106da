package com.renvivel.perfectlib;

/**
 * Action that reports a finished download task to SkuHandler when the stream completes.
 */
public final class SkuTaskRunnable implements RxFunctions.RxAction {

    public final SkuDataForProtocol.DownloadTask task;

    public SkuTaskRunnable(SkuDataForProtocol.DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    public static RxFunctions.RxAction create(SkuDataForProtocol.DownloadTask downloadTask) {
        return new SkuTaskRunnable(downloadTask);
    }

    @Override
    public void run() throws Exception {
        SkuHandler.onDownloadTaskFinished(this.task);
    }
}
