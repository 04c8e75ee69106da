/*
 * Maps each SkuDataForProtocol to the result of SkuHandler.downloadSkuData, passing along counters
 * and progress settings fixed at construction. Because progressCounter and completedCount are
 * AtomicInteger objects held by reference, every call made through this mapper, and any other
 * holder of the same counters, works on one shared set of values.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicInteger;

public final class SkuResultMapper4 implements Function {
    public final DownloadTaskCancelable cancelable;
    public final int totalCount;
    public final AtomicInteger progressCounter;
    public final ProgressListener2 progressListener;
    /**
     * Passed through unchanged; no scaling or range check happens here.
     */
    public final double progressWeight;
    public final AtomicInteger completedCount;

    public SkuResultMapper4(DownloadTaskCancelable cancelable, int totalCount, AtomicInteger progressCounter, ProgressListener2 progressListener, double progressWeight, AtomicInteger completedCount) {
        this.cancelable = cancelable;
        this.totalCount = totalCount;
        this.progressCounter = progressCounter;
        this.progressListener = progressListener;
        this.progressWeight = progressWeight;
        this.completedCount = completedCount;
    }

    public static Function create(DownloadTaskCancelable cancelable, int totalCount, AtomicInteger progressCounter, ProgressListener2 progressListener, double progressWeight, AtomicInteger completedCount) {
        return new SkuResultMapper4(cancelable, totalCount, progressCounter, progressListener, progressWeight, completedCount);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Input that is not a SkuDataForProtocol fails the cast before downloadSkuData is called,
        // so no counter is touched for it.
        return SkuHandler.downloadSkuData(this.cancelable, this.totalCount, this.progressCounter, this.progressListener, this.progressWeight, this.completedCount, (SkuDataForProtocol) obj);
    }
}
