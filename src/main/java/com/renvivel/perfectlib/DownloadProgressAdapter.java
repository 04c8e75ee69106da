/*
 * Adapter that lets a SkuHandler.DownloadProductsCallback receive network download progress: each
 * onProgress value is forwarded unchanged to the callback's progress method.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class DownloadProgressAdapter implements ProgressListener2 {
    public final SkuHandler.DownloadProductsCallback callback;

    public DownloadProgressAdapter(SkuHandler.DownloadProductsCallback downloadProductsCallback) {
        this.callback = downloadProductsCallback;
    }

    public static ProgressListener2 create(SkuHandler.DownloadProductsCallback downloadProductsCallback) {
        return new DownloadProgressAdapter(downloadProductsCallback);
    }

    @Override // com.renvivel.common.network.ProgressListener2
    public final void onProgress(double d) {
        // No scaling or clamping is done here, so the callback sees the listener's raw value.
        this.callback.progress(d);
    }
}
