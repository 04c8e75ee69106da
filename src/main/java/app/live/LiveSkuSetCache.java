/*
 * Holds one static ConcurrentHashMap of cached objects keyed by string, shared by the whole
 * process. The class can't be instantiated, and clear empties the map.
 */
package app.live;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of SkuSet rows read from the live database; cleared when the live database file is
 * found corrupt and deleted.
 */
public final class LiveSkuSetCache {
    private static final Map<String, Object> CACHE = new ConcurrentHashMap<>();

    private LiveSkuSetCache() {
    }

    public static void clear() {
        CACHE.clear();
    }
}
