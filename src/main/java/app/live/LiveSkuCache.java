/*
 * Holds a single process-wide ConcurrentHashMap of cached objects keyed by string. It can't be
 * instantiated, and clear is its only public operation.
 */
package app.live;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of Sku rows read from the live database; cleared when the live database file is
 * found corrupt and deleted.
 */
public final class LiveSkuCache {
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    private LiveSkuCache() {
    }

    public static void clear() {
        CACHE.clear();
    }
}
