package com.renvivel.perfectlib;

import com.renvivel.perfectlib.LookHandler.DownloadCallback;
import com.renvivel.perfectlib.RxCallbacks.RxConsumer;

/**
 * Success consumer for a look download; the emitted value is ignored and only the callback is
 * passed to onDownloadSuccess.
 */
public final class LookDownloadConsumer implements RxConsumer {
    public final DownloadCallback callback;

    public LookDownloadConsumer(DownloadCallback downloadCallback) {
        this.callback = downloadCallback;
    }

    public static RxConsumer create(DownloadCallback downloadCallback) {
        return new LookDownloadConsumer(downloadCallback);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        LookHandler.onDownloadSuccess(this.callback);
    }
}
