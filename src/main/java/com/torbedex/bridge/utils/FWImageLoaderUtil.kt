/*
 * Keeps one image loader for the process; each set replaces it, and null clears it.
 */
package com.torbedex.bridge.utils

import com.zendevia.imageloading.ImageLoader

/** The image loader that the host hands the bridge, for the next SDK init. */
internal object FWImageLoaderUtil {
    private var imageLoader: ImageLoader? = null

    fun setImageLoader(loader: ImageLoader?) {
        imageLoader = loader
    }

    fun getImageLoader(): ImageLoader? = imageLoader
}
