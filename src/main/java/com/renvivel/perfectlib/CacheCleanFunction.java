/*
 * Shared stateless Guava Function that casts each input to CacheRecords.EffectInfo and maps it to
 * CacheCleaner.CacheEntry.getRecordId of that value. Any other input type fails with
 * ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class CacheCleanFunction implements Function {
    public static final CacheCleanFunction INSTANCE = new CacheCleanFunction();

    public CacheCleanFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        return CacheCleaner.CacheEntry.getRecordId((CacheRecords.EffectInfo) o);
    }
}
