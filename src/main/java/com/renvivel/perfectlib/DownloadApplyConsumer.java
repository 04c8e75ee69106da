package com.renvivel.perfectlib;

import android.graphics.Bitmap;

/**
 * Consumer that reports a downloaded and applied look, with its URL, to the callback.
 */
public final class DownloadApplyConsumer implements RxFunctions.RxConsumer {

    public final String url;
    public final VtoApplier.DownloadAndApplyCallback callback;

    public DownloadApplyConsumer(String str, VtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
        this.url = str;
        this.callback = downloadAndApplyCallback;
    }

    public static RxFunctions.RxConsumer create(String str, VtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
        return new DownloadApplyConsumer(str, downloadAndApplyCallback);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The emitted value must be a Bitmap.
        ApplyHelper.onDownloadAndApplyLookSucceeded(this.url, this.callback, (Bitmap) obj);
    }
}
