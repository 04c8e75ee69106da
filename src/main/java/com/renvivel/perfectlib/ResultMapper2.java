/*
 * Stateless Guava function that maps a SkuItem to the value ApplyEffectUtility.getItemGuid returns
 * for it. It is shared through a single instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.SkuData.SkuItem;
import com.renvivel.thirdparty.com.google.common.base.Function;

public final class ResultMapper2 implements Function {
    public static final ResultMapper2 INSTANCE = new ResultMapper2();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        // Any input other than a SkuItem throws ClassCastException.
        return ApplyEffectUtility.getItemGuid((SkuItem) obj);
    }

}
