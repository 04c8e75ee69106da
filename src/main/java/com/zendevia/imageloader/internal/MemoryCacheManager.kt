/*
 * A thin wrapper over LruCache: get returns null on a miss, and past maxEntries the least recently
 * used bitmap is dropped.
 */
package com.zendevia.imageloader.internal

import android.graphics.Bitmap
import android.util.LruCache

/**
 * First cache level: the last [maxEntries] bitmaps in memory.
 */
class MemoryCacheManager(maxEntries: Int) {
    private val cache = LruCache<String, Bitmap>(maxEntries)

    fun get(key: String): Bitmap? = cache.get(key)

    fun put(key: String, bitmap: Bitmap) {
        cache.put(key, bitmap)
    }
}
