/*
 * Contract for loading a URL into an ImageView with options, transformers and an optional
 * listener, plus disk-cache invalidation.
 */
package com.zendevia.imageloader

import android.widget.ImageView

interface FwImageLoader {
    fun invalidateDiskCacheIfNeeded()

    fun load(
        url: String,
        imageView: ImageView,
        fwImageLoaderOption: FwImageLoaderOption = FwImageLoaderOption(),
        fwImageLoaderTransformers: List<FwImageLoaderTransformer> = emptyList(),
        fwImageLoaderListener: FwImageLoaderListener? = null,
    )
}
