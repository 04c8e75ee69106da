/*
 * Shared stateless Guava Function that converts each LookData.LookColor into the result of
 * SkuInfo.fromLookColor.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuInfoFunction2 implements Function {
    public static final SkuInfoFunction2 INSTANCE = new SkuInfoFunction2();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) {
        return SkuInfo.fromLookColor((LookData.LookColor) obj);
    }
}
