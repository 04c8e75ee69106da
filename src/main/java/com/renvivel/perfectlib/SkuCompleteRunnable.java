package com.renvivel.perfectlib;

/**
 * Completion action that logs a successful component sync for the task.
 */
public final class SkuCompleteRunnable implements RxFunctions.RxAction {

    public final SkuDataForProtocol.DownloadTask callback;

    public SkuCompleteRunnable(SkuDataForProtocol.DownloadTask downloadTask) {
        this.callback = downloadTask;
    }

    public static RxFunctions.RxAction create(SkuDataForProtocol.DownloadTask downloadTask) {
        return new SkuCompleteRunnable(downloadTask);
    }

    @Override
    public void run() throws Exception {
        SkuHandler.logSyncComponentSuccess(this.callback);
    }
}
