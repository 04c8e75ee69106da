/*
 * A frame holding one full-size ImageView; bind passes the URL and that view to the caller's
 * ImageLoader.
 */
package com.zendevia.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape

/**
 * The channel logo shown with the live badge (the "more" button and the options sheet): a
 * circular image loaded through the SDK's image loader.
 */
class LiveBadgeLogoView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Added in the property initializer, so the image view exists as soon as the constructor
    // returns.
    private val logoImageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    fun bind(imageLoader: ImageLoader, imageUrl: String?) {
        // A null URL leaves the view untouched, like EndBadgeLogoView.
        imageUrl?.run {
            // A new config is built on each bind, and the circular shape with center crop is the
            // only option it sets.
            val config = ImageLoaderConfig.Builder().imageViewShape(ImageViewShape.Circular(centerCrop = true)).build()
            imageLoader.load(imageUrl, logoImageView, config)
        }
    }
}
