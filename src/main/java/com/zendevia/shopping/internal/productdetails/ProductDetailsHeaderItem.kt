/*
 * Header item with the product images, an image position, the theme, a key-moment flag and an
 * optional click handler that may be null.
 */
package com.zendevia.shopping.internal.productdetails

import com.zendevia.common.product.ProductImage
import com.zendevia.shopping.ShoppingTheme

internal data class ProductDetailsHeaderItem(
    override val id: String,
    val productImages: List<ProductImage>,
    val imagePosition: Int,
    val theme: ShoppingTheme,
    val hasKeyMoment: Boolean,
    val onKeyMomentClicked: (() -> Unit)?
) : ProductDetailsItem
