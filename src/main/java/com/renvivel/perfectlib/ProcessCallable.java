/*
 * Holds the arguments of NailVtoApplierBase.downloadSkus: the owner, an expected serial number,
 * the settings list, the cache strategy and the cancelable. The download can then run later as a
 * Callable whose result and exceptions come straight from downloadSkus.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Downloads the SKUs of the settings on the download scheduler.
 */
public final class ProcessCallable implements Callable {
    public final NailVtoApplierBase owner;
    /**
     * Passed through unchanged, so downloadSkus sees the value captured at creation, not one read
     * when call runs.
     */
    public final int expectedSN;
    public final List vtoSettings;
    public final DownloadCacheStrategy strategy;
    public final DownloadTaskCancelable cancelable;

    public ProcessCallable(NailVtoApplierBase owner, int expectedSN, List vtoSettings, DownloadCacheStrategy strategy, DownloadTaskCancelable cancelable) {
        this.owner = owner;
        this.expectedSN = expectedSN;
        this.vtoSettings = vtoSettings;
        this.strategy = strategy;
        this.cancelable = cancelable;
    }

    public static Callable create(NailVtoApplierBase owner, int expectedSN, List vtoSettings, DownloadCacheStrategy strategy, DownloadTaskCancelable cancelable) {
        return new ProcessCallable(owner, expectedSN, vtoSettings, strategy, cancelable);
    }

    @Override
    public final Object call() throws Exception {
        return NailVtoApplierBase.downloadSkus(owner, expectedSN, vtoSettings, strategy, cancelable);
    }
}
