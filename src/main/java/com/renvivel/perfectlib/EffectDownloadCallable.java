/*
 * Callable that runs MakeupCamInternal.downloadLookSync with the camera, effect index, look GUID,
 * cache strategy, callback and cancel handle fixed at construction. Nothing executes until call(),
 * so whoever invokes it decides which thread the synchronous download occupies.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class EffectDownloadCallable implements Callable {
    public final MakeupCamInternal makeupCamInternal;
    public final int effectIndex;
    public final String lookGuid;
    public final DownloadCacheStrategy downloadCacheStrategy;
    public final VtoApplier.DownloadAndApplyCallback callback;
    /**
     * Passed by reference rather than copied, so the caller and downloadLookSync share one cancel
     * state.
     */
    public final DownloadTaskCancelable cancelable;

    public EffectDownloadCallable(MakeupCamInternal makeupCamInternal, int effectIndex, String lookGuid, DownloadCacheStrategy downloadCacheStrategy, VtoApplier.DownloadAndApplyCallback callback, DownloadTaskCancelable cancelable) {
        this.makeupCamInternal = makeupCamInternal;
        this.effectIndex = effectIndex;
        this.lookGuid = lookGuid;
        this.downloadCacheStrategy = downloadCacheStrategy;
        this.callback = callback;
        this.cancelable = cancelable;
    }

    public static Callable create(MakeupCamInternal makeupCamInternal, int effectIndex, String lookGuid, DownloadCacheStrategy downloadCacheStrategy, VtoApplier.DownloadAndApplyCallback callback, DownloadTaskCancelable cancelable) {
        return new EffectDownloadCallable(makeupCamInternal, effectIndex, lookGuid, downloadCacheStrategy, callback, cancelable);
    }

    @Override
    public final Object call() throws Exception {
        // The result and any exception from downloadLookSync leave call() unchanged; nothing is
        // caught or retried here.
        return MakeupCamInternal.downloadLookSync(this.makeupCamInternal, this.effectIndex, this.lookGuid, this.downloadCacheStrategy, this.callback, this.cancelable);
    }
}
