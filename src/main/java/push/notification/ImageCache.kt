package push.notification

import android.graphics.Bitmap
import core.SdkInstance
/**
 * A simple memory based cache for the image bitmaps.
 */

internal class ImageCache(private val sdkInstance: SdkInstance) {

    /**
     * returns the bitmap from the cache
     *
     * @param url URL of the image to look up in the Memory Cache
     */
    fun getBitmapFromUrl(url: String): Bitmap? {
        // Returns null both when the URL was never cached and after it was removed.
        val bitmap = bitmapCache[url]
        sdkInstance.logger.log { "$tag getBitmapFromUrl(): Cache for image $url exists - ${bitmap != null}" }
        return bitmap
    }

    /**
     * cache the bitmap in memory
     *
     * @param url    URL to save in the Memory Cache
     * @param bitmap Bitmap to be cache in memory
     */
    fun cacheBitmap(url: String, bitmap: Bitmap) {
        // An existing entry for the same URL is replaced.
        bitmapCache[url] = bitmap
        sdkInstance.logger.log { "$tag Saving image in Memory Cache - $url" }
    }

    /**
     * Remove the image from the cache
     *
     * @param url  Image Url to clear from the Memory Cache
     */
    fun removeImageFromCache(url: String) {
        // A blank URL is never looked up, so the removal is skipped and only logged.
        if (url.isBlank()) {
            sdkInstance.logger.log { "$tag removeImageFromCache(): Image Url is Blank" }
            return
        }
        try {
            bitmapCache.remove(url)
            sdkInstance.logger.log { "$tag removeImageFromCache(): Removing image from Cache -$url" }
        } catch (exception: Throwable) {
            sdkInstance.logger.log(1, exception) { "$tag removeImageFromCache() : " }
        }
    }

    companion object {
        /**
         * Held in the companion object, so every ImageCache instance shares one map and entries
         * live until removed or the process ends. A plain HashMap has no size limit and no
         * locking.
         */
        private val bitmapCache = HashMap<String, Bitmap>()
    }

    private val tag = "PushBase_8.3.0_MemoryCache"
}
