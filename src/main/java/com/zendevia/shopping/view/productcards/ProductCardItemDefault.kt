/*
 * Describes a product card whose content is already prepared: the name, text labels, image URL,
 * call-to-action text, visibility flags, click callback and corner radius are passed in. Its
 * productId and onItemClick fields satisfy ProductCardItem. Colours and backgrounds come from a
 * ThemedResources object, which callers get from getThemedResources in the companion. Two fixed
 * implementations, light and dark, map each getter to a drawable or colour resource ID.
 */
package com.zendevia.shopping.view.productcards

import com.zendevia.shopping.ShoppingResources as R

/**
 * Prices arrive as already-formatted strings rather than Price values; originalPriceLabel and
 * productImageUrl may be null.
 */
data class ProductCardItemDefault(
    override val productId: String,
    val productName: String,
    val priceLabel: String,
    val originalPriceLabel: String?,
    val productImageUrl: String?,
    val ctaLabel: String,
    val isCtaVisible: Boolean,
    val isPriceVisible: Boolean,
    override val onItemClick: (Int) -> Unit,
    val themedResources: ThemedResources,
    val cornerRadius: Float,
) : ProductCardItem {
    /**
     * Both theme objects are built once and shared by every card, so each call with the same flag
     * returns the same instance.
     */
    companion object {
        private val lightThemedResources = object : ThemedResources {
            private val backgroundDrawableRes = R.drawable.fw_shopping__shape_bg_product_card_light
            private val textColorRes = com.zendevia.uikit.UikitResources.color.fw__gray
            private val textOriginalPriceColorRes = R.color.fw_shopping__original_price_light_theme
            private val imagePlaceholderBackgroundDrawableRes = R.drawable.fw_shopping__product_placeholder_background_light_theme
            // The light theme reuses the main text colour for placeholder text, while the dark
            // theme uses a separate off-white colour.
            private val imagePlaceholderTextColor = textColorRes

            override fun getBackgroundDrawableRes(): Int = backgroundDrawableRes
            override fun getTextColorRes(): Int = textColorRes
            override fun getTextOriginalPriceColorRes(): Int = textOriginalPriceColorRes
            override fun getImagePlaceholderBackgroundDrawableRes(): Int =
                imagePlaceholderBackgroundDrawableRes

            override fun getImagePlaceholderTextColor(): Int = imagePlaceholderTextColor
        }
        private val darkThemedResources = object : ThemedResources {
            private val backgroundDrawableRes = R.drawable.fw_shopping__shape_bg_product_card_dark
            private val textColorRes = com.zendevia.uikit.UikitResources.color.fw__gnt_white
            private val textOriginalPriceColorRes = R.color.fw_shopping__original_price_dark_theme
            private val imagePlaceholderBackgroundDrawableRes = R.drawable.fw_shopping__product_placeholder_background_dark_theme
            private val imagePlaceholderTextColor = com.zendevia.uikit.UikitResources.color.fw__gnt_off_white

            override fun getBackgroundDrawableRes(): Int = backgroundDrawableRes
            override fun getTextColorRes(): Int = textColorRes
            override fun getTextOriginalPriceColorRes(): Int = textOriginalPriceColorRes
            override fun getImagePlaceholderBackgroundDrawableRes(): Int =
                imagePlaceholderBackgroundDrawableRes

            override fun getImagePlaceholderTextColor(): Int = imagePlaceholderTextColor
        }

        /**
         * A true flag selects the dark resources and false the light ones; there is no other case.
         */
        fun getThemedResources(isDark: Boolean): ThemedResources {
            return if (isDark) {
                darkThemedResources
            } else {
                lightThemedResources
            }
        }
    }

    /**
     * Every getter returns an Android resource ID, for either a drawable or a colour, as an Int.
     */
    interface ThemedResources {
        fun getBackgroundDrawableRes(): Int
        fun getTextColorRes(): Int
        fun getTextOriginalPriceColorRes(): Int
        fun getImagePlaceholderBackgroundDrawableRes(): Int
        fun getImagePlaceholderTextColor(): Int
    }
}
