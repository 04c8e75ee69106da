/*
 * Replaces each emitted value with the result of SkuHandler.computePrice. That call receives the
 * handler, cancel handle, double and progress listener captured when this function was built.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Lambda class
 */
public final class SkuPriceFunction implements Function {
    public static Function create(SkuHandler orang, DownloadTaskCancelable taskHandle, double x,
                           ProgressListener2 progressListener2) {
        return new SkuPriceFunction(orang, taskHandle, x, progressListener2);
    }

    public final SkuHandler orang;
    public final DownloadTaskCancelable taskHandle;
    public final double x;
    public final ProgressListener2 progressListener2;

    public SkuPriceFunction(SkuHandler orang, DownloadTaskCancelable taskHandle, double x, ProgressListener2 progressListener2) {
        this.orang = orang;
        this.taskHandle = taskHandle;
        this.x = x;
        this.progressListener2 = progressListener2;
    }

    @Override
    public final Object apply(Object n) throws Exception {
        // The incoming argument is unused, so the result depends only on the captured state. A
        // stream emitting several items makes the same call once per item.
        return SkuHandler.computePrice(orang, taskHandle, x, progressListener2);
    }
}
