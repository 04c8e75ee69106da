/*
 * Shows the key moment label in one of two looks by switching the visibility of two views in its
 * inflated layout.
 */
package com.zendevia.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zendevia.shopping.databinding.FwShoppingKeyMomentViewBinding

/**
 * The "key moment" label of a product that a moment of the video shows; it has a light and a dark
 * look, and the theme picks one.
 */
class ProductKeyMomentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates straight into this frame, so both looks are children as soon as the constructor
     * returns.
     */
    private val binding = FwShoppingKeyMomentViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun init(isDarkTheme: Boolean) {
        // After init exactly one look is visible; before init both keep the layout's own
        // visibility.
        binding.keyMomentDark.isVisible = isDarkTheme
        binding.keyMomentLight.isVisible = !isDarkTheme
    }
}
