/*
 * Shared stateless Guava Function that converts each SkuListResponse.SkuEntry through
 * SkuHandler.convertSkuEntry and returns the result.
 */
package com.renvivel.perfectlib;

import response.SkuListResponse;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuSetFunction implements Function {
    public static final SkuSetFunction INSTANCE = new SkuSetFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) {
        return SkuHandler.convertSkuEntry((SkuListResponse.SkuEntry) obj);
    }
}
