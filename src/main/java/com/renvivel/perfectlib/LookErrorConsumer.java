/*
 * Error consumer for a look download. It keeps the LookInfo as well as the callback, so
 * LookHandler.onDownloadError receives the failed look together with the throwable.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.LookHandler.DownloadCallback;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookErrorConsumer implements Consumer {
    public final LookInfo lookInfo;
    public final DownloadCallback callback;

    public LookErrorConsumer(LookInfo lookInfo, DownloadCallback downloadCallback) {
        this.lookInfo = lookInfo;
        this.callback = downloadCallback;
    }

    public static Consumer create(LookInfo lookInfo, DownloadCallback downloadCallback) {
        return new LookErrorConsumer(lookInfo, downloadCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LookHandler.onDownloadError(this.lookInfo, this.callback, (Throwable) obj);
    }
}
