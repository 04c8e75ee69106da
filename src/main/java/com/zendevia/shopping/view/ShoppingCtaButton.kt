/*
 * Call-to-action button whose label, spinner, dim overlay, enabled state and spinner color are all
 * set together from a UiState. Clicks on the inner button go to the listener last passed to
 * setOnClickListener.
 */
package com.zendevia.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.zendevia.shopping.ShoppingResources as R
import com.zendevia.shopping.ShoppingCtaButtonOptions.Text
import com.zendevia.shopping.databinding.FwShoppingBtnCtaButtonBinding
import com.zendevia.utility.setOnSingleClick

internal class ShoppingCtaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding =
        FwShoppingBtnCtaButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var clickListener: View.OnClickListener? = null

    init {
        // With no stored listener, a click does nothing.
        binding.button.setOnSingleClick {
            clickListener?.onClick(it)
        }
    }

    fun bind(state: UiState) {
        binding.loader.isVisible = state.isLoaderVisible
        binding.dimOverlay.isVisible = state.isDimOverlayVisible
        // Non-empty text wins; otherwise defaultText picks a string resource, and NONE leaves the
        // label blank.
        binding.button.text =
            state.text?.takeIf { it.isNotEmpty() }
                ?: when (state.defaultText) {
                    Text.ADD_TO_CART -> context.getString(R.string.fw_shopping__add_to_cart)
                    Text.SHOP_NOW -> context.getString(R.string.fw_shopping__shop_now)
                    Text.NONE -> ""
                }

        // isClickAllowed defaults to false, so of the two factories only enabled() produces a
        // clickable button.
        binding.button.isEnabled = state.isClickAllowed
        binding.loader.setIndeterminateProgressColor(state.loaderColor)
    }

    /**
     * The super call registers the listener on the frame as well; keeping a copy lets clicks on
     * the inner button reach it.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener(l)
        this.clickListener = l
    }

    data class UiState(
        val defaultText: Text = Text.ADD_TO_CART,
        val text: String? = null,
        val isLoaderVisible: Boolean = false,
        val isDimOverlayVisible: Boolean = false,
        val isClickAllowed: Boolean = false,
        @ColorInt val loaderColor: Int,
    ) {
        companion object {
            /**
             * Loading state: spinner shown, label blank, clicks blocked, overlay hidden.
             */
            fun loading(loaderColor: Int) = UiState(
                defaultText = Text.NONE,
                isLoaderVisible = true,
                loaderColor = loaderColor
            )

            /**
             * Hides the loader and allows clicks; the dim overlay stays hidden by default.
             */
            fun enabled(
                defaultText: Text,
                text: String?,
                @ColorInt loaderColor: Int,
            ) = UiState(
                defaultText = defaultText,
                text = text,
                isLoaderVisible = false,
                isClickAllowed = true,
                loaderColor = loaderColor
            )

        }
    }
}
