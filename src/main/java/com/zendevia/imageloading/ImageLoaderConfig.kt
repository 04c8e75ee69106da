/*
 * Built only through Builder, since the constructor is private, and any value left unset keeps the
 * builder's default.
 */
package com.zendevia.imageloading

import androidx.annotation.DrawableRes

/**
 * How one image is loaded: placeholder and error drawables (0 for none), the shape, and callbacks
 * for start, failure and success.
 */
class ImageLoaderConfig private constructor(
    @DrawableRes val placeholderResId: Int,
    @DrawableRes val errorResId: Int,
    val imageViewShape: ImageViewShape,
    val onLoading: () -> Unit,
    val onLoadFailed: (Exception?) -> Unit,
    val onLoadCompleted: () -> Unit,
) {
    /**
     * The defaults are no placeholder or error drawable (0), ImageViewShape.None and callbacks
     * that do nothing, so build works without any setter.
     */
    class Builder {
        private var placeholderResId: Int = 0
        private var errorResId: Int = 0
        private var imageViewShape: ImageViewShape = ImageViewShape.None()
        private var onLoading: () -> Unit = {}
        private var onLoadFailed: (Exception?) -> Unit = {}
        private var onLoadCompleted: () -> Unit = {}

        /**
         * Each setter stores its value and returns the same builder, so calls chain, and a second
         * call replaces the first value.
         */
        fun placeholder(@DrawableRes resId: Int) = apply { placeholderResId = resId }

        fun error(@DrawableRes resId: Int) = apply { errorResId = resId }

        fun imageViewShape(shape: ImageViewShape) = apply { imageViewShape = shape }

        fun onLoading(callback: () -> Unit) = apply { onLoading = callback }

        fun onLoadFailed(callback: (Exception?) -> Unit) = apply { onLoadFailed = callback }

        fun onLoadCompleted(callback: () -> Unit) = apply { onLoadCompleted = callback }

        /**
         * Each build makes a new config from the current values, so the builder can be reused
         * after changes.
         */
        fun build() = ImageLoaderConfig(
            placeholderResId, errorResId, imageViewShape, onLoading, onLoadFailed, onLoadCompleted
        )
    }
}
