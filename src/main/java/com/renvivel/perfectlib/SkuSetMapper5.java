/*
 * Shares one Guava Function with no fields that maps each SkuSet to the result of
 * SkuCacheStrategyHelper.getSkuSetGuid.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuSetMapper5 implements Function {

    public static final SkuSetMapper5 instance;

    static {
        instance = new SkuSetMapper5();
    }

    public static Function getInstance() {
        return instance;
    }

    @Override // Function
    public final Object apply(Object obj) {
        // Input that is not a SkuSet throws ClassCastException.
        return SkuCacheStrategyHelper.getSkuSetGuid((SkuSet) obj);
    }
}
