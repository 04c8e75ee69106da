/*
 * Holds only the path and, unlike DiskCacheManager, creates no directory.
 */
package com.zendevia.imageloader.internal

import android.content.Context

/**
 * Where downloads are written before they are decoded.
 */
class NetworkCache(context: Context) {
    val cacheDir: String = context.buildCachePath("fw_image_downloads")
}
