/*
 * Stateless shared Function of the repackaged Guava type, not the RxJava one. It maps a SkuSetItem
 * to the value ApplyEffectUtility.getSkuSetItemGuid returns, and a non-SkuSetItem input fails the
 * cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetItem;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuSetTransform implements Function {
    public static final SkuSetTransform INSTANCE = new SkuSetTransform();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object it) {
        return ApplyEffectUtility.getSkuSetItemGuid((SkuSetItem) it);
    }
}
