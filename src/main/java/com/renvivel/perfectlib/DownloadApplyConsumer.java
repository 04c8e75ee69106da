/*
 * Success handler for a download-and-apply flow. It keeps the URL and the caller's callback, and
 * on each accepted value it passes both, with the value cast to Bitmap, to
 * ApplyHelper.onDownloadAndApplyLookSucceeded.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadApplyConsumer implements Consumer {

    public final String url;
    public final VtoApplier.DownloadAndApplyCallback callback;

    public DownloadApplyConsumer(String str, VtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
        this.url = str;
        this.callback = downloadAndApplyCallback;
    }

    public static Consumer create(String str, VtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
        return new DownloadApplyConsumer(str, downloadAndApplyCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // A non-Bitmap value throws ClassCastException before the callback is reached.
        ApplyHelper.onDownloadAndApplyLookSucceeded(this.url, this.callback, (Bitmap) obj);
    }
}
