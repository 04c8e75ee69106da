/*
 * Formatted price, original price and discount texts; any may be null.
 */
package com.zendevia.shopping.internal

internal data class ProductPriceLabel(
    val price: String?,
    val originalPrice: String?,
    val discount: String?,
)
