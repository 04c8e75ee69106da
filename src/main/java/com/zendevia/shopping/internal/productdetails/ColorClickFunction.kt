/*
 * Forwards a tapped color item's option name and value to the fragment's view model, ignoring
 * items whose image is null.
 */
package com.zendevia.shopping.internal.productdetails

import com.zendevia.shopping.internal.productdetails.colorselector.ProductColorItem

internal class ColorClickFunction(private val fragment: ProductDetailsFragment) : (ProductColorItem) -> Unit {

    override fun invoke(item: ProductColorItem) {
        if (item.image != null) {
            fragment.viewModel.onColorClicked(item.colorOption.name, item.colorOption.value)
        }
    }
}
