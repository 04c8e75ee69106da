/*
 * Defers NailVtoApplierBase.downloadLook until call() runs. It captures the applier, expectedSN,
 * look GUID, cache strategy, callback and cancelable so they travel together onto whatever thread
 * executes the task.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import java.util.concurrent.Callable;

/**
 * Downloads the nail look on the download scheduler.
 */
public final class NailDownloadCallable implements Callable {
    public final NailVtoApplierBase owner;
    /**
     * expectedSN is fixed at construction and passed unchanged, so downloadLook sees the value
     * from when the task was created, not one read at execution time.
     */
    public final int expectedSN;
    public final String lookGuid;
    public final DownloadCacheStrategy strategy;
    public final NailVtoApplier.DownloadAndApplyCallback callback;
    public final DownloadTaskCancelable cancelable;

    public NailDownloadCallable(NailVtoApplierBase owner, int expectedSN, String lookGuid, DownloadCacheStrategy strategy, NailVtoApplier.DownloadAndApplyCallback callback, DownloadTaskCancelable cancelable) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.lookGuid = lookGuid;
        this.strategy = strategy;
        this.callback = callback;
        this.cancelable = cancelable;
    }

    public static Callable create(NailVtoApplierBase owner, int expectedSN, String lookGuid, DownloadCacheStrategy strategy, NailVtoApplier.DownloadAndApplyCallback callback, DownloadTaskCancelable cancelable) {
        return new NailDownloadCallable(owner, expectedSN, lookGuid, strategy, callback, cancelable);
    }

    @Override
    public final Object call() throws Exception {
        // owner is passed as an explicit argument because downloadLook is static; any exception it
        // throws propagates out of call().
        return NailVtoApplierBase.downloadLook(owner, expectedSN, lookGuid, strategy, callback, cancelable);
    }
}
