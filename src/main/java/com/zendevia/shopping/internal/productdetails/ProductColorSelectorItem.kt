/*
 * List item that carries the color selector's view state together with a divider color value.
 */
package com.zendevia.shopping.internal.productdetails

import com.zendevia.shopping.internal.productdetails.colorselector.ProductColorSelectorState

internal data class ProductColorSelectorItem(
    override val id: String,
    val dividerColor: Int,
    val viewState: ProductColorSelectorState
) : ProductDetailsItem
