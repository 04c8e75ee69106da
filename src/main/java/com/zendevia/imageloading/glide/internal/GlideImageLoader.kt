/*
 * Loads images with Glide and clears Glide's photo cache directory once the CacheWindowManager
 * reports its window as expired. The manager is obtained through CacheWindowProvider on first use
 * in invalidateDiskCacheIfNeeded. Each load maps the config's shape to RequestOptions, attaches a
 * GlideLoadListener for failure and completion, and sets placeholder and error images only when
 * their ids are nonzero.
 */
package com.zendevia.imageloading.glide.internal

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape

internal class GlideImageLoader(private val appContext: Context) : ImageLoader {
    private val cacheWindowLazy = SynchronizedLazyImpl(CacheWindowProvider(ParametersHolder()), null)
    override fun invalidateDiskCacheIfNeeded() {
        // While the window is still valid, the cache is left untouched and the window is not
        // renewed.
        if (!cacheWindowLazy.value.isCacheWindowExpired) {
            return
        }
        Glide.getPhotoCacheDir(appContext)?.let { cacheDirectory ->
            cacheDirectory.deleteRecursively()
        }
        // The window is renewed after the directory is removed, so the next call skips deletion
        // until the window expires again.
        cacheWindowLazy.value.updateCacheWindow()
    }

    override fun load(imageUrl: String, imageView: ImageView, imageLoaderConfig: ImageLoaderConfig) {
        // onLoading fires at once, before the request is built, while the end callbacks come
        // through the Glide listener.
        imageLoaderConfig.onLoading()

        val options = when (val shape = imageLoaderConfig.imageViewShape) {
            is ImageViewShape.Circular -> {
                RequestOptions().circleCrop()
            }
            is ImageViewShape.None -> {
                RequestOptions()
            }
            is ImageViewShape.RoundedCorner -> {
                // Glide runs CenterCrop first, then rounds the cropped result. Disabled corners
                // get radius 0. Example: radius 12 with only the top-left corner enabled gives
                // corners (12, 0, 0, 0).
                RequestOptions().transform(
                    CenterCrop(),
                    GranularRoundedCorners(
                        shape.radius.times(if (shape.roundTopLeftCorner) 1.0f else 0.0f),
                        shape.radius.times(if (shape.roundTopRightCorner) 1.0f else 0.0f),
                        shape.radius.times(if (shape.roundBottomRightCorner) 1.0f else 0.0f),
                        shape.radius.times(if (shape.roundBottomLeftCorner) 1.0f else 0.0f)
                    )
                )
            }
        }
        val listener = GlideLoadListener(imageLoaderConfig.onLoadFailed, imageLoaderConfig.onLoadCompleted)

        // Using the application context means the request does not follow any Activity or Fragment
        // lifecycle.
        val builder = Glide.with(appContext)
            .load(imageUrl)
            .listener(listener)
            .apply(options)

        // Resource id 0 is never a valid Android resource, so 0 means no placeholder or error
        // image is set.
        val requestBuilder = builder
            .let { if (imageLoaderConfig.placeholderResId != 0) it.placeholder(imageLoaderConfig.placeholderResId) else it }
            .let { if (imageLoaderConfig.errorResId != 0) it.error(imageLoaderConfig.errorResId) else it }

        requestBuilder.into(imageView)
    }
}
