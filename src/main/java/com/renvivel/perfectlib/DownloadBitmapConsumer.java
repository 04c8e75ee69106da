/*
 * Success handler for a look download. It captures the url and the DownloadAndApplyCallback, and
 * when the stream emits a Bitmap it passes all three to LookApplier.onApplyLookByGuidSucceeded.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DownloadBitmapConsumer implements Consumer {
    public final String url;
    public final VtoApplier.DownloadAndApplyCallback callback;

    public DownloadBitmapConsumer(String url, VtoApplier.DownloadAndApplyCallback callback) {
        this.url = url;

        this.callback = callback;
    }

    public static Consumer create(String url, VtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadBitmapConsumer(url, callback);
    }

    @Override public void accept(Object bitmap) throws Exception {
        LookApplier.onApplyLookByGuidSucceeded(url, callback, (Bitmap) bitmap);
    }
}
