/*
 * Read by BitmapLoader: MEMORY checks and fills its ImageCache, and NONE downloads every time.
 */
package push.notification

/** Where a loaded notification image is kept: in the memory cache, or nowhere. */
internal enum class CacheType {
    MEMORY,
    NONE
}
