/*
 * Adapts an FwImageLoader to the ImageLoader interface. Cache invalidation is passed straight
 * through to it. Each load call turns its ImageLoaderConfig into Fw options, shape transformers
 * and a listener. The listener relays the Fw loader's start, error and success actions back to the
 * config's callbacks through dispatchListenerAction.
 */
package com.zendevia.imageloading.firework.internal

import android.widget.ImageView
import com.zendevia.imageloader.FwImageLoader
import com.zendevia.imageloader.FwImageLoaderListener
import com.zendevia.imageloader.FwImageLoaderOption
import com.zendevia.imageloader.FwRoundedCorner
import com.zendevia.imageloader.transformers.FwImageLoaderCircleTransformer
import com.zendevia.imageloader.transformers.FwImageLoaderRoundedCornerTransformer
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape

/**
 * @exclude
 * Internal adapter exposing [FwImageLoader] as an [ImageLoader].
 */
@Suppress("TooManyFunctions")
internal class FireworkImageLoaderAdapter(
    private val fwImageLoader: FwImageLoader,
) : ImageLoader {
    override fun invalidateDiskCacheIfNeeded() {
        fwImageLoader.invalidateDiskCacheIfNeeded()
    }

    override fun load(imageUrl: String, imageView: ImageView, imageLoaderConfig: ImageLoaderConfig) {
        // An empty URL returns before any request is made or any callback runs, so the view is
        // left as it was.
        if(imageUrl.isEmpty()) return
        // Corner flags and radius are read only from a RoundedCorner shape. Circular and None
        // shapes get all flags false and radius 0f.
        val roundedCornerShape = if (imageLoaderConfig.imageViewShape is ImageViewShape.RoundedCorner) {
            imageLoaderConfig.imageViewShape as ImageViewShape.RoundedCorner
        } else {
            null
        }
        // Center crop follows the shape's setting.
        val option = FwImageLoaderOption(
            placeHolderInt = imageLoaderConfig.placeholderResId,
            errorPlaceholderId = imageLoaderConfig.errorResId,
            centerCrop = imageLoaderConfig.imageViewShape.centerCrop,
            fwRoundedCorner = FwRoundedCorner(
                roundedCornerShape?.roundTopLeftCorner ?: false,
                roundedCornerShape?.roundTopRightCorner ?: false,
                roundedCornerShape?.roundBottomRightCorner ?: false,
                roundedCornerShape?.roundBottomLeftCorner ?: false,
                roundedCornerShape?.radius?.toFloat() ?: 0.0f
            )
        )

        // A new listener is made for each load, so the actions of that request reach only this
        // config's callbacks.
        val listener = FwImageLoaderListener { action ->
            dispatchListenerAction(imageLoaderConfig, action)
        }

        // The when has no else branch, so a new ImageViewShape subtype needs its own branch here.
        // None applies no transformer.
        val transformer = when (val shape = imageLoaderConfig.imageViewShape) {
            is ImageViewShape.Circular -> listOf(FwImageLoaderCircleTransformer())
            is ImageViewShape.RoundedCorner -> listOf(FwImageLoaderRoundedCornerTransformer(shape.radius))
            is ImageViewShape.None -> emptyList()
        }
        fwImageLoader.load(
            url = imageUrl,
            imageView = imageView,
            fwImageLoaderOption = option,
            fwImageLoaderTransformers = transformer,
            fwImageLoaderListener = listener
        )
    }

    companion object{
        /**
         * Maps each Fw listener action to one config callback. An error passes null to
         * onLoadFailed, and any other action is ignored.
         */
        private fun dispatchListenerAction(
            imageLoaderConfig: ImageLoaderConfig,
            action: FwImageLoaderListener.Action
        ) {
            when (action) {
                FwImageLoaderListener.Action.ON_START -> imageLoaderConfig.onLoading.invoke()
                FwImageLoaderListener.Action.ON_ERROR -> imageLoaderConfig.onLoadFailed.invoke(null)
                FwImageLoaderListener.Action.ON_SUCCESS -> imageLoaderConfig.onLoadCompleted.invoke()
                else -> {}
            }
        }
    }

}
