/*
 * Title item with the product name, current and original price strings, link-button visibility,
 * text colors and a flag that hides the price.
 */
package com.zendevia.shopping.internal.productdetails

internal data class ProductDetailsTitleItem(
    override val id: String,
    val productName: String,
    val productPrice: String,
    val originalPrice: String,
    val isLinkButtonVisible: Boolean,
    val mainTextColor: Int,
    val originalPriceTextColorRes: Int,
    val hidePrice: Boolean
) : ProductDetailsItem
