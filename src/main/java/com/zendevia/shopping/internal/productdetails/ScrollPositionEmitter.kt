/*
 * Sends a scroll position to the view model's events flow, wrapped in a ScrollPosition event.
 */
package com.zendevia.shopping.internal.productdetails

private suspend fun emitScrollPosition(viewModel: ProductDetailsViewModel, position: Int) {
    viewModel.events.emit(ProductDetailsEvent.ScrollPosition(position))
}
