/*
 * Collects the view model's UI state flow into a ProductDetailsListCollector bound to the
 * fragment.
 */
package com.zendevia.shopping.internal.productdetails

internal class ProductDetailsFlowCollectorJob(private val viewModel: ProductDetailsFragment) {

    suspend fun collectUiState() {
        viewModel.viewModel.uiState.collect(
            ProductDetailsListCollector(viewModel)
        )
    }
}
