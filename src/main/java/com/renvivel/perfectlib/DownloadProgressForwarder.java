/*
 * Bridges the network ProgressListener2 to a jewelry download-and-apply callback. Each onProgress
 * value goes unchanged to downloadProgress, with no scaling, filtering or thread change, so the
 * callback sees the values and thread the downloader reports.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class DownloadProgressForwarder implements ProgressListener2 {
    public final JewelryVtoApplier.DownloadAndApplyCallback callback;

    public DownloadProgressForwarder(final JewelryVtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
        this.callback = downloadAndApplyCallback;
    }

    public static ProgressListener2 create(final JewelryVtoApplier.DownloadAndApplyCallback downloadAndApplyCallback) {
        return new DownloadProgressForwarder(downloadAndApplyCallback);
    }

    @Override
    public final void onProgress(final double n) {
        this.callback.downloadProgress(n);
    }
}
