/*
 * RxJava Function that maps each incoming SkuDataForProtocol.DownloadTask through
 * SkuCacheStrategyHelper.downloadSkuWithHandler. The SKU metadata, network priority and cancel
 * handle it passes along are fixed at construction.
 */
package com.renvivel.perfectlib;

import app.sku.SkuMetadata;
import com.renvivel.common.network.NetworkTaskManager;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResultCheckFunction implements Function {
    /**
     * Passed unchanged as the helper's first argument on every call.
     */
    public final SkuMetadata actionResult;
    public final NetworkTaskManager.Priority priority;
    public final DownloadTaskCancelable cancelable;

    public ResultCheckFunction(final SkuMetadata actionResult, final NetworkTaskManager.Priority priority, final DownloadTaskCancelable cancelable) {
        this.actionResult = actionResult;
        this.priority = priority;
        this.cancelable = cancelable;
    }

    public static Function create(final SkuMetadata actionResult, final NetworkTaskManager.Priority priority, final DownloadTaskCancelable cancelable) {
        return new ResultCheckFunction(actionResult, priority, cancelable);
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        // The input must be a DownloadTask. Any other type throws ClassCastException, and the task
        // goes last in the call, after the captured values.
        return SkuCacheStrategyHelper.downloadSkuWithHandler(this.actionResult, this.priority, this.cancelable, (SkuDataForProtocol.DownloadTask)o);
    }
}
