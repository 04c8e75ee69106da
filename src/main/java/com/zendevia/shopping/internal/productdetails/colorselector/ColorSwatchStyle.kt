/*
 * Puts the swatch frame drawables behind an interface, so a swatch can be styled without knowing
 * the theme. The light and dark implementations differ only in the resource ids they return.
 */
package com.zendevia.shopping.internal.productdetails.colorselector

import com.zendevia.shopping.ShoppingResources

/** The frames a colour swatch gets when it is selected, or when its combination is unavailable. */
internal interface ColorSwatchStyle {
    fun selectedDrawableRes(): Int
    fun unavailableDrawableRes(): Int
}

/**
 * Light-theme frame drawables.
 */
internal class LightColorSwatchStyle : ColorSwatchStyle {
    override fun selectedDrawableRes() = ShoppingResources.drawable.fw_shopping__shape_product_color_selected_light_theme
    override fun unavailableDrawableRes() = ShoppingResources.drawable.fw_shopping__shape_product_color_not_available_light_theme
}

/**
 * Dark-theme counterparts of the light frames.
 */
internal class DarkColorSwatchStyle : ColorSwatchStyle {
    override fun selectedDrawableRes() = ShoppingResources.drawable.fw_shopping__shape_product_color_selected_dark_theme
    override fun unavailableDrawableRes() = ShoppingResources.drawable.fw_shopping__shape_product_color_not_available_dark_theme
}

/** Called with the swatch the user tapped. */
internal typealias ColorSelectedListener = (ProductColorItem) -> Unit
