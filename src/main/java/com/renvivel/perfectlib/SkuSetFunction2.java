/*
 * Shared stateless Guava Function that casts each input to SkuSetItem and returns
 * ApplyEffectUtility.getSkuSetItemName of it. As a Guava Function, its apply declares no checked
 * exceptions.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetItem;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final
class SkuSetFunction2 implements Function {
    public static final SkuSetFunction2 INSTANCE;

    public SkuSetFunction2() {
    }

    public static Function getInstance() {
        return SkuSetFunction2.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        return ApplyEffectUtility.getSkuSetItemName((SkuSetItem)o);
    }

    static {
        INSTANCE = new SkuSetFunction2();
    }
}
