/*
 * A secondary call-to-action button view that inflates its own layout and is driven by an
 * immutable UiState. Callers push a state through bind to set the loader, dim overlay, label and
 * enabled flag together. Taps on the inner button are relayed to whatever listener was last
 * registered with setOnClickListener.
 */
package com.zendevia.shopping.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.zendevia.shopping.databinding.FwShoppingBtnCtaSecondaryButtonBinding
import com.zendevia.utility.setOnSingleClick

class ShoppingCtaSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = FwShoppingBtnCtaSecondaryButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Holds the listener passed to setOnClickListener so the inner button's handler can reach it;
     * while it is null, taps on the inner button do nothing.
     */
    private var clickListener: OnClickListener? = null

    init {
        binding.button.setOnSingleClick {
            clickListener?.onClick(it)
        }
    }

    /**
     * Applies every field of the state at once, so a view bound with loading shows the loader and
     * an empty label, and its button is disabled.
     */
    fun bind(state: UiState) {
        binding.loader.isVisible = state.isLoaderVisible
        binding.dimOverlay.isVisible = state.isDimOverlayVisible
        binding.button.text = state.text
        binding.button.isEnabled = state.isClickAllowed
        binding.loader.setIndeterminateProgressColor(state.loaderColor)
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Super keeps the standard behaviour on the frame itself, while the stored copy serves
        // taps that land on the inner button.
        super.setOnClickListener(listener)
        clickListener = listener
    }

    fun setStrokeColor(@ColorInt color: Int) {
        binding.button.strokeColor = ColorStateList.valueOf(color)
    }

    fun setTextColor(@ColorInt color: Int) {
        binding.button.setTextColor(color)
    }

    /**
     * The companion has only the loading and enabled factories, so any other combination, such as
     * a visible dim overlay, needs the constructor.
     */
    data class UiState(
        val text: String,
        val isLoaderVisible: Boolean = false,
        val isDimOverlayVisible: Boolean = false,
        val isClickAllowed: Boolean = false,
        @ColorInt val loaderColor: Int
    ) {
        companion object {
            fun loading(@ColorInt loaderColor: Int) = UiState(
                text = "",
                isLoaderVisible = true,
                loaderColor = loaderColor
            )

            fun enabled(text: String, @ColorInt loaderColor: Int) = UiState(
                isClickAllowed = true,
                text = text,
                loaderColor = loaderColor
            )
        }
    }
}
