/*
 * Error-mapping function that casts each received value to Throwable and returns what
 * SkuHandler.handleDownloadError makes of it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ThrowableHandlerFunction implements Function {
    public final SkuDataForProtocol.DownloadTask downloadTask;

    public ThrowableHandlerFunction(SkuDataForProtocol.DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }

    public static Function create(SkuDataForProtocol.DownloadTask downloadTask) {
        return new ThrowableHandlerFunction(downloadTask);
    }

    @Override
    public Object apply(Object value) throws Exception {
        // Whatever handleDownloadError returns or throws becomes this function's result for the
        // failed step.
        return SkuHandler.handleDownloadError((Throwable)value);
    }
}
