package com.renvivel.perfectlib;

/**
 * Consumer that reports a stream error for a download task.
 */
public final class SkuErrorConsumer implements RxFunctions.RxConsumer {

    public final SkuDataForProtocol.DownloadTask callback;

    public SkuErrorConsumer(SkuDataForProtocol.DownloadTask downloadTask) {
        this.callback = downloadTask;
    }

    public static RxFunctions.RxConsumer create(SkuDataForProtocol.DownloadTask downloadTask) {
        return new SkuErrorConsumer(downloadTask);
    }

    @Override
    public void accept(Object obj) throws Exception {
        SkuHandler.onDownloadTaskError(this.callback, (Throwable) obj);
    }
}
