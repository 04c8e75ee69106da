/*
 * Success consumer for a look download. Whatever item arrives is discarded, and only the stored
 * DownloadCallback is passed to LookHandler.onDownloadSuccess, so the emitted value never reaches
 * that method.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.LookHandler.DownloadCallback;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookDownloadConsumer implements Consumer {
    public final DownloadCallback callback;

    public LookDownloadConsumer(DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    public static Consumer create(DownloadCallback downloadCallback) {
        return new LookDownloadConsumer(downloadCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LookHandler.onDownloadSuccess(this.callback);
    }
}
