/*
 * MEMORY checks the cache first and stores what it downloads; NONE always downloads and never
 * touches the cache.
 */
package push.notification

import android.graphics.Bitmap
import core.SdkInstance
import utils.DefaultValues

/**
 * Loads a notification image by URL, through the memory cache when [CacheType.MEMORY] is asked.
 */
internal class BitmapLoader(private val sdkInstance: SdkInstance) {

    private val cache = ImageCache(sdkInstance)

    fun loadBitmap(url: String, cacheType: CacheType): Bitmap? {
        if (cacheType == CacheType.MEMORY) {
            cache.getBitmapFromUrl(url)?.let { return it }
        }
        // When the download gives null, the method returns before the cache step. Nothing is
        // cached for that URL, so the next call downloads again.
        val bitmap = DefaultValues.downloadImageBitmap(url) ?: return null
        if (cacheType == CacheType.MEMORY) cache.cacheBitmap(url, bitmap)
        return bitmap
    }
}
