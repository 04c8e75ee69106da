/*
 * Reactive Function that maps each emitted SkuSet through SkuHandler.mapSkuSet, passing first the
 * boolean flag and skuId fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetMapper implements Function {
    public final boolean flag;
    public final String skuId;

    public SkuSetMapper(final boolean flag, final String skuId) {
        this.flag = flag;
        this.skuId = skuId;
    }

    public static Function create(final boolean flag, final String skuId) {
        return new SkuSetMapper(flag, skuId);
    }

    @Override
    public final Object apply(final Object object) throws Exception {
        // Items must be SkuSet, and the flag and skuId stay the same for every item this mapper
        // sees.
        return SkuHandler.mapSkuSet(flag, skuId, (SkuSet)object);
    }
}
