/*
 * Guava Predicate that keeps a SkuListResponse.SkuEntry only when SkuHandler.containsSkuEntry
 * returns true for the map captured at construction and that entry.
 */
package com.renvivel.perfectlib;

import response.SkuListResponse;

import java.util.Map;
import com.renvivel.thirdparty.com.google.common.base.Predicate;

public final class SkuFilterPredicate2 implements Predicate {
    public final Map map;

    public SkuFilterPredicate2(final Map evMap) {
        this.map = evMap;
    }

    public static Predicate create(final Map map) {
        return new SkuFilterPredicate2(map);
    }

    @Override
    public final boolean apply(final Object obj) {
        // apply declares no checked exception; an item that is not a SkuEntry throws
        // ClassCastException.
        return SkuHandler.containsSkuEntry(this.map, (SkuListResponse.SkuEntry) obj);
    }
}
