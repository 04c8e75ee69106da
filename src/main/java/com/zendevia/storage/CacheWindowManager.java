package com.zendevia.storage;

/**
 * A time window after which cached data counts as stale and is cleared.
 */
public interface CacheWindowManager {
    /** True when the current window has run out, or none was started yet. */
    boolean isCacheWindowExpired();

    /** Starts a new window now. */
    void updateCacheWindow();
}
