/*
 * Image view that hands URL loading to an injected ImageLoader and uses the loader callbacks to
 * track whether the last load finished. setImageLoader must be called before load, otherwise load
 * does nothing and isLoaded stays false.
 */
package com.zendevia.uikit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape
import com.zendevia.imageloading.RoundedCorner

class FireworkImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var imageLoader: ImageLoader? = null

    /**
     * Set to false when a load starts or fails and to true only on completion; it is read-only
     * outside the class.
     */
    var isLoaded: Boolean = false
        private set

    fun setImageLoader(imageLoader: ImageLoader) {
        this.imageLoader = imageLoader
    }

    private fun RoundedCorner.toImageShapeRoundedCorner(radius: Int) =
        ImageViewShape.RoundedCorner(
            roundTopLeftCorner = roundTopLeftCorner,
            roundTopRightCorner = roundTopRightCorner,
            roundBottomRightCorner = roundBottomRightCorner,
            roundBottomLeftCorner = roundBottomLeftCorner,
            radius = radius,
        )

    fun load(imageUrl: String?, roundedCorner: RoundedCorner? = null, radius: Int = DEFAULT_RADIUS) {
        // A null URL is ignored, so the current image and isLoaded stay unchanged.
        if (imageUrl == null) return
        // Without roundedCorner the radius argument goes unused and the shape is None(true).
        val imageShape = roundedCorner?.toImageShapeRoundedCorner(radius) ?: ImageViewShape.None(true)
        val imageLoaderConfig = ImageLoaderConfig.Builder()
            .imageViewShape(imageShape)
            .onLoading { isLoaded = false }
            .onLoadCompleted { isLoaded = true }
            .onLoadFailed { isLoaded = false }
            .build()
        imageLoader?.load(imageUrl, this, imageLoaderConfig)
    }

    companion object {
        /**
         * Corner radius applied when roundedCorner is given but no radius is passed.
         */
        private const val DEFAULT_RADIUS = 5
    }
}
