/*
 * Snapshot of the product details screen, made of the list of items to render.
 */
package com.zendevia.shopping.internal.productdetails

data class ProductDetailsState(
    val items: List<ProductDetailsItem>
)
