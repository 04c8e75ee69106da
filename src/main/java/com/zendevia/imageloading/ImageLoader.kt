/*
 * load takes all per-image options in one config object, and the disk-cache check is a separate
 * call that the caller makes.
 */
package com.zendevia.imageloading

import android.widget.ImageView

/**
 * Loads images into views for the SDK; the host app may bind its own, else the SDK's loader is
 * used.
 */
interface ImageLoader {
    /** Clears the disk cache when its cache window has run out. */
    fun invalidateDiskCacheIfNeeded()

    fun load(imageUrl: String, imageView: ImageView, imageLoaderConfig: ImageLoaderConfig)
}
