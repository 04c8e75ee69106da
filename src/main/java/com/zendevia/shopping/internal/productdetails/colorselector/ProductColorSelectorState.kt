/*
 * Everything the colour selector view needs to render one bind pass.
 */
package com.zendevia.shopping.internal.productdetails.colorselector

internal data class ProductColorSelectorState(
    val titleColor: Int,
    val subTitleColor: Int,
    val selectedColor: String,
    val items: List<ProductColorItem>
)
