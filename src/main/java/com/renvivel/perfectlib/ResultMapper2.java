package com.renvivel.perfectlib;

import com.renvivel.perfectlib.FunctionTypes.ConfigFunction;
import com.renvivel.perfectlib.SkuData.SkuItem;

/**
 * Stateless mapper from a SKU item to its GUID.
 */
public final class ResultMapper2 implements ConfigFunction {
    public static final ResultMapper2 INSTANCE = new ResultMapper2();

    public static ConfigFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        return ApplyEffectUtility.getItemGuid((SkuItem) obj);
    }

}
