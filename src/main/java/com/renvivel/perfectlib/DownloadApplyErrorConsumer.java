/*
 * Adapts ContentLoader.downloadedSkusFailed to a reactive Consumer used as an error handler. The
 * loader and callback are captured at creation, and each emitted error is forwarded together with
 * them.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the failure of a download-and-apply to the callback.
 */
public final class DownloadApplyErrorConsumer implements Consumer {
    public final ContentLoader owner;
    public final ContentLoader.BitmapCallback callback;

    public DownloadApplyErrorConsumer(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    public static Consumer create(ContentLoader owner, ContentLoader.BitmapCallback callback) {
        return new DownloadApplyErrorConsumer(owner, callback);
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The value must be a Throwable, which holds for a reactive error handler, since those
        // receive only the stream's error.
        ContentLoader.downloadedSkusFailed(owner, callback, (Throwable) o);
    }
}
