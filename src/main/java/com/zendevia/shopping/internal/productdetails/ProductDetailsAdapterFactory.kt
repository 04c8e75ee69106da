/*
 * Builds the product details adapter from the given fragment, passing its lifecycle scope, utils,
 * image loader and click callbacks that reach its view model.
 */
package com.zendevia.shopping.internal.productdetails

import androidx.lifecycle.lifecycleScope

internal class ProductDetailsAdapterFactory(val viewModel: ProductDetailsFragment) : () -> ProductDetailsAdapter {

    override fun invoke(): ProductDetailsAdapter {
        return ProductDetailsAdapter(
            viewModel,
            viewModel.lifecycleScope,
            viewModel.utils,
            viewModel.imageLoader,
            ColorClickFunction(viewModel),
            PdpLinkClickFunction(viewModel)
        )
    }
}
