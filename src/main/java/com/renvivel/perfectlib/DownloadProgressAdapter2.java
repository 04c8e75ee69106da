/*
 * Adapts a ProgressListener2 to a NailVtoApplier.DownloadAndApplyCallback: each onProgress value
 * is passed unchanged to downloadProgress, with no scaling, clamping or thread switch.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class DownloadProgressAdapter2 implements ProgressListener2 {
    public final NailVtoApplier.DownloadAndApplyCallback callback;

    public DownloadProgressAdapter2(NailVtoApplier.DownloadAndApplyCallback callback) {
        this.callback = callback;
    }

    public static ProgressListener2 create(NailVtoApplier.DownloadAndApplyCallback callback) {
        return new DownloadProgressAdapter2(callback);
    }

    @Override
    public final void onProgress(double d) {
        this.callback.downloadProgress(d);
    }
}
