/*
 * Shared, stateless Guava Function (not the reactive one) that maps a SkuResponses.SkuItem to the
 * value SdkUtils.getSkuItemGuid returns for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class ResponseToResultFunction implements Function {
    public static final ResponseToResultFunction instance = new ResponseToResultFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object o) {
        return SdkUtils.getSkuItemGuid((SkuResponses.SkuItem) o);
    }
}
