/*
 * Adapts a SkuHandler.SyncServerCallback to the ProgressListener2 interface: each onProgress value
 * is passed unchanged to callback.progress, so both sides use the same progress scale.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class SyncProgressListener2 implements ProgressListener2 {
    public final SkuHandler.SyncServerCallback callback;

    public SyncProgressListener2(SkuHandler.SyncServerCallback callback) {
        this.callback = callback;
    }

    public static ProgressListener2 create(SkuHandler.SyncServerCallback callback) {
        return new SyncProgressListener2(callback);
    }

    @Override
    public final void onProgress(double p) {
        callback.progress(p);
    }
}
