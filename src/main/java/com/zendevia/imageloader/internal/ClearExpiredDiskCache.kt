/*
 * Once the cache window has expired, wipes the disk cache directory, recreates it empty, and then
 * restarts the window.
 */
package com.zendevia.imageloader.internal

import java.io.File

internal class ClearExpiredDiskCache(private val parent: CacheContext) : () -> Unit {
    override fun invoke() {

        if (parent.cacheWindow.isCacheWindowExpired()) {
            val diskCache = parent.repository.cache.diskCacheManager
            // Locks the disk manager object, as TwoLevelCache.put does, so that deleting files and
            // writing them do not interleave.
            synchronized(diskCache) {
                val dir = File(diskCache.directory)
                if (dir.exists()) {
                    dir.deleteRecursively()
                    dir.mkdirs()
                }
            }
            parent.cacheWindow.updateCacheWindow()
        }
    }
}
