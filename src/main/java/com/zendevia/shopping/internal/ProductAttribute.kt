/*
 * Holds one selectable attribute: its name, distinct values across units, category and current
 * choice, replaced via an immutable copy.
 */
package com.zendevia.shopping.internal

import com.zendevia.common.product.ProductUnitOption

internal data class ProductAttribute(
    val name: String,
    val options: Set<String>,
    val category: ProductUnitOption.CATEGORY,
    val selectedOption: String?,
) {
    fun withSelectedOption(selectedOption: String?): ProductAttribute {
        return copy(selectedOption = selectedOption)
    }
}
