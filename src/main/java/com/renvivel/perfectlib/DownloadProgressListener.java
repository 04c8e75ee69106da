/*
 * Bridges network download progress into the DownloadAndApplyCallback by passing each reported
 * percent straight to downloadProgress. The callback must be non-null, because it is dereferenced
 * on every progress event.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class DownloadProgressListener implements ProgressListener2 {
    public final VtoApplier.DownloadAndApplyCallback callback;

    public DownloadProgressListener(VtoApplier.DownloadAndApplyCallback callback) {
        this.callback = callback;
    }

    public static ProgressListener2 create(VtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadProgressListener(callback);
    }

    @Override public void onProgress(double percent) {
        callback.downloadProgress(percent);
    }
}
