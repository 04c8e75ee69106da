/*
 * Error-mapping Function that turns a Throwable into the replacement value returned by
 * SkuHandler.handleSkuFetchError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ErrorFunction implements Function {
    public final SkuFetcher.NetworkRequest2 handler;

    public ErrorFunction(SkuFetcher.NetworkRequest2 handler) {
        this.handler = handler;
    }

    public static Function create(SkuFetcher.NetworkRequest2 handler) {
        return new ErrorFunction(handler);
    }

    @Override
    public final Object apply(Object arg) throws Exception {
        return SkuHandler.handleSkuFetchError((Throwable) arg);
    }
}
