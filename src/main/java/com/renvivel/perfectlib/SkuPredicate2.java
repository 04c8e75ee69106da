package com.renvivel.perfectlib;

import java.util.Map;

/**
 * Filter deciding, against the captured map, whether a server SKU response is kept.
 */
public final class SkuPredicate2 implements NetworkResults.EffectIdFilter {
    public final Map skuMap;

    public SkuPredicate2(Map map) {
        this.skuMap = map;
    }

    public static NetworkResults.EffectIdFilter create(Map map) {
        return new SkuPredicate2(map);
    }

    @Override // com.renvivel.perfectlib.NetworkResults.EffectIdFilter
    public final boolean apply(Object obj) {
        return SkuHandler.shouldKeepSku(skuMap, (SkuResponses.SkuListResponse.SkuResponse) obj);
    }
}
