/*
 * Mapping function that combines a fixed list of SKU GUIDs with each emitted
 * SdkCommon.SkuQueryResult through SkuHandler.mapQueryResult, returning its result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuListMapper2 implements Function {
    public final List skuGuids;

    public SkuListMapper2(List skuGuids) {
        this.skuGuids = skuGuids;
    }

    public static Function create(List skuGuids) {
        return new SkuListMapper2(skuGuids);
    }

    @Override
    public final Object apply(final Object it) throws Exception {
        // An item of any other type fails the cast.
        return SkuHandler.mapQueryResult(SkuListMapper2.this.skuGuids, (SdkCommon.SkuQueryResult) it);
    }
}
