/*
 * Immutable value with defaults; copy with named arguments to change one setting, e.g. text =
 * SHOP_NOW keeps the white loader.
 */
package com.zendevia.shopping

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * The main button on the product details screen: its label when the product gives none, and the
 * colour of its loading spinner.
 */
data class ShoppingCtaButtonOptions(
    val text: Text = Text.ADD_TO_CART,
    @ColorInt val loaderColor: Int = Color.WHITE,
) {
    enum class Text {
        ADD_TO_CART,
        SHOP_NOW,
        NONE,
    }
}
