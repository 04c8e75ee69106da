package com.renvivel.perfectlib;

/**
 * Stateless shared function mapping a cached effect info to its record id.
 */
public final class CacheCleanFunction implements NetworkResults.ConfigFunction {
    public static final CacheCleanFunction INSTANCE = new CacheCleanFunction();

    public CacheCleanFunction() {
    }

    public static NetworkResults.ConfigFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        return CacheCleaner.CacheEntry.getRecordId((CacheRecords.EffectInfo) o);
    }
}
