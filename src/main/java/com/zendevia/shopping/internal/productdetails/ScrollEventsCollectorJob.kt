/*
 * Collects the view model's event flow into a ScrollToPositionCollector that scrolls the
 * fragment's list.
 */
package com.zendevia.shopping.internal.productdetails

internal class ScrollEventsCollectorJob(private val viewModel: ProductDetailsFragment) {

    suspend fun collectScrollEvents() {
        viewModel.viewModel.eventFlow.collect(
            ScrollToPositionCollector(viewModel)
        )
    }
}
