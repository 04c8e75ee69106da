package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;

/**
 * Stateless mapper from a SkuSet to the value of SkuCacheStrategyHelper.getSkuSetGuid; shared as a
 * single instance.
 */
public final class SkuSetMapper5 implements ResultFunctions.Function3 {

    public static final SkuSetMapper5 instance;

    static {
        instance = new SkuSetMapper5();
    }

    public static ResultFunctions.Function3 getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.ResultFunctions.Function3
    public final Object apply(Object obj) {
        return SkuCacheStrategyHelper.getSkuSetGuid((SkuSet) obj);
    }
}
