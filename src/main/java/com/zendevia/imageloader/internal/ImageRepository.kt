/*
 * A plain holder passed to each load, so every task uses the same two caches.
 */
package com.zendevia.imageloader.internal

/**
 * The memory and disk caches and the download directory that load tasks share.
 */
class ImageRepository(
    memoryCacheManager: TwoLevelCache,
    networkCache: NetworkCache,
) {
    val cache: TwoLevelCache = memoryCacheManager
    val network: NetworkCache = networkCache
}
