/*
 * Error handler for a SKU download task. Each accepted value is cast to Throwable and passed, with
 * the captured task, to SkuHandler.onDownloadTaskError; a non-Throwable value throws
 * ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuErrorConsumer implements Consumer {

    public final SkuDataForProtocol.DownloadTask callback;

    public SkuErrorConsumer(SkuDataForProtocol.DownloadTask downloadTask) {
        this.callback = downloadTask;
    }

    public static Consumer create(SkuDataForProtocol.DownloadTask downloadTask) {
        return new SkuErrorConsumer(downloadTask);
    }

    @Override
    public void accept(Object obj) throws Exception {
        SkuHandler.onDownloadTaskError(this.callback, (Throwable) obj);
    }
}
