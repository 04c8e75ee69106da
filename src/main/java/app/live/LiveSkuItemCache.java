/*
 * Holds a static, thread-safe map of cached objects keyed by string, shared across the process.
 * The class has no instances and offers only clear.
 */
package app.live;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of SkuItem rows read from the live database; cleared when the live database file is
 * found corrupt and deleted.
 */
public final class LiveSkuItemCache {
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    private LiveSkuItemCache() {
    }

    public static void clear() {
        CACHE.clear();
    }
}
