/*
 * List item holding the product description and the color values for its title and body text.
 */
package com.zendevia.shopping.internal.productdetails

internal data class ProductDetailsDescriptionItem(
    override val id: String,
    val description: String,
    val titleTextColorRes: Int,
    val textColorRes: Int
) : ProductDetailsItem
