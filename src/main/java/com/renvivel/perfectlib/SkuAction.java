package com.renvivel.perfectlib;

/**
 * Completion action that finishes the bound download task.
 */
public final class SkuAction implements RxFunctions.RxAction {
    public final DownloadTasks.DownloadTask callback;

    public SkuAction(final DownloadTasks.DownloadTask downloadTask) {
        this.callback = downloadTask;
    }

    public static RxFunctions.RxAction create(final DownloadTasks.DownloadTask downloadTask) {
        return new SkuAction(downloadTask);
    }

    @Override
    public final void run() throws Exception {
        SkuHandler.finishDownloadTask(this.callback);
    }
}
