/*
 * Collects the shared view model's side-effects flow into a ProductDetailsStateCollector,
 * suspending while collection runs.
 */
package com.zendevia.shopping.internal.productdetails

private suspend fun collectProductDetailsState(viewModel: ProductDetailsViewModel) {
    viewModel.shoppingSharedViewModel.sideEffectsFlow.collect(ProductDetailsStateCollector(viewModel))
}
