/*
 * Turns each shared shopping state into a ProductDetailsState and forwards it to the downstream
 * collector. The view model builds the items from the state, its shopping options and the current
 * locale.
 */
package com.zendevia.shopping.internal.productdetails

import com.zendevia.shopping.internal.shared.ShoppingState
import kotlinx.coroutines.flow.FlowCollector

internal class ItemsStateMapper(
    private val downstream: FlowCollector<ProductDetailsState>,
    private val viewModel: ProductDetailsViewModel
) : FlowCollector<ShoppingState?> {
    override suspend fun emit(value: ShoppingState?) {
        val productDetailsState = let {
            // A null state still produces an emission, with an empty item list. The locale is read
            // again on each non-null state.
            val items = if (value == null) {
                emptyList()
            } else {
                val locale = viewModel.localeProvider.getLocale()
                viewModel.buildItems(value, viewModel.shoppingOptions, locale)
            }
            ProductDetailsState(items)
        }
        downstream.emit(productDetailsState)
    }
}
