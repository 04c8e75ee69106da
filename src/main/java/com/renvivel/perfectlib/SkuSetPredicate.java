/*
 * Guava predicate that compares each SkuSet with the one captured at construction using
 * SkuCacheStrategyHelper.isSameSkuSetGuid. It can be used, for example, to filter a collection
 * down to the matching set.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class SkuSetPredicate implements Predicate {
    public final SkuSet fetchState;

    public SkuSetPredicate(SkuSet fetchState) {
        this.fetchState = fetchState;
    }

    public static Predicate create(SkuSet fetchState) {
        return new SkuSetPredicate(fetchState);
    }

    @Override
    public final boolean apply(Object obj) {
        return SkuCacheStrategyHelper.isSameSkuSetGuid(this.fetchState, (SkuSet) obj);
    }
}
