/*
 * Adapts ProgressListener2 to NailVtoApplier.DownloadAndApplyCallback. Each onProgress value goes
 * to downloadProgress as it is, on the reporting thread, with no scaling or throttling.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

/**
 * Relays the download progress of a nail look to the caller's callback unchanged.
 */
public final class ProgressCallbackAdapter implements ProgressListener2 {
    public final NailVtoApplier.DownloadAndApplyCallback callback;

    public ProgressCallbackAdapter(NailVtoApplier.DownloadAndApplyCallback callback) {
        this.callback = callback;
    }

    public static ProgressListener2 create(NailVtoApplier.DownloadAndApplyCallback callback) {
        return new ProgressCallbackAdapter(callback);
    }

    @Override
    public final void onProgress(double progress) {
        this.callback.downloadProgress(progress);
    }
}
