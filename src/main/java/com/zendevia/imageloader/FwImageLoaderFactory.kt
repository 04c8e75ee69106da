/*
 * Assembles an FwImageLoader from lazily built cache and repository objects that are shared across
 * calls. Each create call returns a new CacheContext and a new ImageWorkerPool, but both get the
 * same ImageRepository, which wraps a TwoLevelCache (memory plus disk) and a NetworkCache. Each
 * shared piece is built on first request and kept in a volatile field. Later calls reuse it and
 * ignore the Context they pass.
 */
package com.zendevia.imageloader

import android.content.Context
import com.zendevia.imageloader.internal.CacheContext
import com.zendevia.imageloader.internal.DiskCacheManager
import com.zendevia.imageloader.internal.ImageRepository
import com.zendevia.imageloader.internal.MemoryCacheManager
import com.zendevia.imageloader.internal.NetworkCache
import com.zendevia.imageloader.internal.TwoLevelCache
import com.zendevia.imageloader.internal.worker.ImageWorkerPool
import com.zendevia.storage.CacheWindowManager

object FwImageLoaderFactory {
    @Volatile
    private var bitmapDownloader: NetworkCache? = null

    @Volatile
    private var bitmapRepository: ImageRepository? = null

    @Volatile
    private var diskCacheManager: DiskCacheManager? = null

    @Volatile
    private var lruCacheManager: TwoLevelCache? = null

    @Volatile
    private var memoryCacheManager: MemoryCacheManager? = null

    /**
     * The cacheWindowManager is not stored; each call's value goes only to the loader it returns.
     */
    fun create(
        context: Context,
        cacheWindowManager: CacheWindowManager,
    ): FwImageLoader =
        createImageLoader(context, cacheWindowManager)

    /**
     * Once the field is set, it is returned without locking; otherwise the instance is built under
     * this object's lock.
     */
    private fun createBitmapDownloader(context: Context): NetworkCache =
        bitmapDownloader ?: synchronized(this) {
            NetworkCache(context = context).also { bitmapDownloader = it }
        }

    private fun createBitmapRepository(context: Context): ImageRepository =
        bitmapRepository ?: synchronized(this) {
            // Building the repository calls other builders that lock this same object; the lock is
            // reentrant, so the thread does not block itself.
            ImageRepository(
                memoryCacheManager = createLruCacheManager(context),
                networkCache = createBitmapDownloader(context),
            ).also { bitmapRepository = it }
        }

    private fun createDiskCacheManager(context: Context): DiskCacheManager =
        diskCacheManager ?: synchronized(this) {
            DiskCacheManager(context = context).also { diskCacheManager = it }
        }

    private fun createImageLoader(
        context: Context,
        cacheWindowManager: CacheWindowManager,
    ): FwImageLoader =
        CacheContext(
            imageRepository = createBitmapRepository(context),
            cacheWindowManager = cacheWindowManager,
            imageWorkerPool = createImageWorkerPool(context),
        )

    /**
     * Not cached, so each loader gets its own pool over the shared repository.
     */
    private fun createImageWorkerPool(context: Context): ImageWorkerPool =
        ImageWorkerPool(
            imageRepository = createBitmapRepository(context),
        )

    private fun createLruCacheManager(context: Context): TwoLevelCache =
        lruCacheManager ?: synchronized(this) {
            TwoLevelCache(
                memoryCacheManager = createMemoryCacheManager(),
                diskCacheManager =
                    createDiskCacheManager(context),
            ).also { lruCacheManager = it }
        }

    private fun createMemoryCacheManager(): MemoryCacheManager =
        memoryCacheManager ?: synchronized(this) {
            MemoryCacheManager(500).also { memoryCacheManager = it }
        }
}
