/*
 * Error counterpart of DownloadBitmapConsumer. It keeps the same url and DownloadAndApplyCallback
 * and routes the emitted Throwable to LookApplier.onDownloadAndApplyLookError, so success and
 * failure reach the same callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadErrorConsumer implements Consumer {
    public final String url;
    public final VtoApplier.DownloadAndApplyCallback callback;

    public DownloadErrorConsumer(String url, VtoApplier.DownloadAndApplyCallback callback) {
        this.url = url;

        this.callback = callback;
    }

    public static Consumer create(String url, VtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadErrorConsumer(url, callback);
    }

    @Override public void accept(Object throwable) throws Exception {
        LookApplier.onDownloadAndApplyLookError(url, callback, (Throwable) throwable);
    }
}
