/*
 * Stateless shared Guava-style Function that converts each FetchEntry into the result of
 * SkuHandler.toSkuResult, for places that expect a com.google.common.base.Function.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuResponseMapper implements Function {
    public static final SkuResponseMapper INSTANCE = new SkuResponseMapper();

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object value) {
        return SkuHandler.toSkuResult((ResourceRegistry.FetchCallbacks.FetchEntry)value);
    }
}
