/*
 * Adapts a SkuHandler.SyncServerCallback to ProgressListener2 by passing each onProgress value
 * unchanged to callback.progress, on the thread that reports progress. No scaling or clamping is
 * applied.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.SkuHandler.SyncServerCallback;

public final class SyncProgressListener implements ProgressListener2 {
    public final SyncServerCallback callback;

    public SyncProgressListener(SyncServerCallback syncServerCallback) {
        this.callback = syncServerCallback;
    }

    public static ProgressListener2 create(SyncServerCallback syncServerCallback) {
        return new SyncProgressListener(syncServerCallback);
    }

    @Override
    public final void onProgress(double d) {
        this.callback.progress(d);
    }
}
