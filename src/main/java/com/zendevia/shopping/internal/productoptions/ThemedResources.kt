/*
 * Gives option rows their colours and backgrounds as resource ids, one implementation per theme.
 * OptionViewHolder applies them without checking the theme itself.
 */
package com.zendevia.shopping.internal.productoptions

import com.zendevia.shopping.ShoppingResources
import com.zendevia.uikit.UikitResources

/** Colours and backgrounds of an option row, per shopping theme. */
internal interface ThemedResources {
    /**
     * A colour resource id, not a colour; OptionViewHolder resolves it with context.color.
     */
    val textColorRes: Int
    val backgroundDrawableRes: Int
    val selectedBackgroundDrawableRes: Int
}

/**
 * Light-theme ids: dark grey text and the light option shapes.
 */
internal class LightThemeResources : ThemedResources {
    override val textColorRes = UikitResources.color.fw__dark_grey
    override val backgroundDrawableRes = ShoppingResources.drawable.fw_shopping__shape_bg_item_option_light
    override val selectedBackgroundDrawableRes = ShoppingResources.drawable.fw_shopping__shape_bg_item_option_selected_light
}

/**
 * Dark-theme counterparts, with white text.
 */
internal class DarkThemeResources : ThemedResources {
    override val textColorRes = UikitResources.color.fw__gnt_white
    override val backgroundDrawableRes = ShoppingResources.drawable.fw_shopping__shape_bg_item_option_dark
    override val selectedBackgroundDrawableRes = ShoppingResources.drawable.fw_shopping__shape_bg_item_option_selected_dark
}
