/*
 * Filter predicate that keeps or drops each SkuResponses.SkuListResponse.SkuResponse according to
 * SkuHandler.shouldKeepSku, consulting the map captured at creation.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class SkuPredicate2 implements Predicate {
    public final Map skuMap;

    public SkuPredicate2(Map map) {
        this.skuMap = map;
    }

    public static Predicate create(Map map) {
        return new SkuPredicate2(map);
    }

    @Override // Predicate
    public final boolean apply(Object obj) {
        // Items that are not a SkuResponse fail the cast.
        return SkuHandler.shouldKeepSku(skuMap, (SkuResponses.SkuListResponse.SkuResponse) obj);
    }
}
