/*
 * An error consumer for a SKU list download. The Throwable is passed with the captured
 * DownloadTask to SkuHandler.onSkuListDownloadFailed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuErrorConsumer5 implements Consumer {
    /**
     * Despite the field name, this holds the DownloadTask given to the constructor, not a callback
     * type.
     */
    public final SkuDataForProtocol.DownloadTask callback;

    public SkuErrorConsumer5(final SkuDataForProtocol.DownloadTask downloadTask) {
        this.callback = downloadTask;
    }

    public static Consumer create(final SkuDataForProtocol.DownloadTask downloadTask) {
        return new SkuErrorConsumer5(downloadTask);
    }

    @Override
    public final void accept(final Object o) throws Exception {
        SkuHandler.onSkuListDownloadFailed(this.callback, (Throwable) o);
    }
}
