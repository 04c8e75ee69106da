/*
 * An Rx error consumer that casts the emitted value to Throwable and passes it, with the captured
 * SkuDownloads.DownloadTask, to SkuHandler.notifyDownloadTaskFailed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuErrorConsumer2 implements Consumer {
    public final SkuDownloads.DownloadTask callback;

    public SkuErrorConsumer2(SkuDownloads.DownloadTask callback) {

        this.callback = callback;
    }

    public static Consumer create(SkuDownloads.DownloadTask callback) {
        return new SkuErrorConsumer2(callback);
    }

    @Override public void accept(Object throwable) throws Exception {
        SkuHandler.notifyDownloadTaskFailed(callback, (Throwable) throwable);
    }
}
