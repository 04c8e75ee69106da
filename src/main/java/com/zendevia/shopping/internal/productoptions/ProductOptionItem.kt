/*
 * One row of the options list: a value of an attribute, its selected and available flags, and the
 * theme resources it is drawn with.
 */
package com.zendevia.shopping.internal.productoptions

import com.zendevia.shopping.internal.ProductAttribute

internal data class ProductOptionItem(
    val attribute: ProductAttribute,
    val value: String,
    val isSelected: Boolean,
    val isAvailable: Boolean,
    val themedResources: ThemedResources
) {

    companion object {
        /**
         * Both resource sets are created once and shared by every item.
         */
        internal val lightResources = LightThemeResources()
        internal val darkResources = DarkThemeResources()
    }
}
