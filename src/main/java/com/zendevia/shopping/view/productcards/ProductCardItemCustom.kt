/*
 * Presents a ProductCardDetails as a ProductCardItem, reading productId from those details and
 * keeping the click callback.
 */
package com.zendevia.shopping.view.productcards

data class ProductCardItemCustom(
    val productCardDetails: ProductCardDetails,
    override val onItemClick: (Int) -> Unit
) : ProductCardItem {
    override val productId: String
        get() = productCardDetails.productId
}
