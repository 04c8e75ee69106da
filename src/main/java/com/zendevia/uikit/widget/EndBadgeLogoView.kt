/*
 * A FrameLayout that inflates its logo layout into itself at construction and shows a remote image
 * once bind is called. A null URL makes bind do nothing and leaves the image view as it was.
 * Otherwise the URL goes to the caller's ImageLoader with a circular, center-cropped config aimed
 * at the logo image view.
 */
package com.zendevia.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape
import com.zendevia.uikit.databinding.FwEndedLogoBinding

/**
 * Displays a circular logo image for the ended badge.
 */
class EndBadgeLogoView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = FwEndedLogoBinding.inflate(LayoutInflater.from(context), this, true)

    private fun loadImage(imageLoader: ImageLoader, imageUrl: String) {
        ImageLoaderConfig.Builder()
            .imageViewShape(ImageViewShape.Circular(centerCrop = true))
            .build()
            .run {
                imageLoader.load(imageUrl, binding.logoImageView, this)
            }
    }

    fun bind(imageLoader: ImageLoader, imageUrl: String?) {
        imageUrl?.run { loadImage(imageLoader, imageUrl) }
    }
}
