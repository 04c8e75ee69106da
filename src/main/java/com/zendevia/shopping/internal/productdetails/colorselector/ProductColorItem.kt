/*
 * Holds one colour swatch row (option, image, selection and availability flags, and theme style),
 * with the companion sharing one light and one dark style instance across items.
 */
package com.zendevia.shopping.internal.productdetails.colorselector

import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnitOption

internal data class ProductColorItem(
    val colorOption: ProductUnitOption,
    val image: ProductImage?,
    val isSelected: Boolean,
    val isAvailable: Boolean,
    val themedResources: ColorSwatchStyle
) {
    companion object {
        val lightSwatchStyle: ColorSwatchStyle = LightColorSwatchStyle()
        val darkSwatchStyle: ColorSwatchStyle = DarkColorSwatchStyle()
    }
}
