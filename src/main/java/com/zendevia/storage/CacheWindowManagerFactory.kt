/*
 * Measures staleness from one start time kept under a fixed key, so every manager built on the
 * same storage shares a single window.
 */
package com.zendevia.storage

object CacheWindowManagerFactory {
    fun create(keyValueStorage: KeyValueStorage, expireLengthMs: Long): CacheWindowManager =
        StorageCacheWindowManager(keyValueStorage, expireLengthMs)
}

/**
 * Keeps the start of the window in key-value storage, so it survives restarts.
 */
private class StorageCacheWindowManager(
    private val keyValueStorage: KeyValueStorage,
    private val expireLengthMs: Long,
) : CacheWindowManager {

    override fun isCacheWindowExpired(): Boolean {
        val start = keyValueStorage.getLong(CACHE_WINDOW_START_KEY, 0L)
        // A stored 0 means never started. With a 60000 ms length and a start of 1000, 61000 is not
        // yet expired but 61001 is.
        return start == 0L || System.currentTimeMillis() - start > expireLengthMs
    }

    override fun updateCacheWindow() {
        keyValueStorage.setValue(CACHE_WINDOW_START_KEY, System.currentTimeMillis())
    }

    private companion object {
        const val CACHE_WINDOW_START_KEY = "fw_cache_window_start"
    }
}
