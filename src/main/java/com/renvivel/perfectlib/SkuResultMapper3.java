/*
 * Shares one Guava Function with no fields that maps each ResourceRegistry.FetchCallbacks.Entry to
 * the result of SkuHandler.getSkuGuid.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuResultMapper3 implements Function {

    public static final SkuResultMapper3 instance;

    static {
        instance = new SkuResultMapper3();
    }

    public static Function getInstance() {
        return instance;
    }

    @Override // Function
    public final Object apply(Object obj) {
        // Input of any other type throws ClassCastException.
        return SkuHandler.getSkuGuid((ResourceRegistry.FetchCallbacks.Entry) obj);
    }
}
