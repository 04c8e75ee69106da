/*
 * Replaces the LiveViewModel's products with each incoming list. Entries whose internalId is in
 * disabledEntityIds are marked as disabled. It then requests shopping hydration with the stored
 * result.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class UpdateProductsEventsCollector(
    private val viewModel: LiveViewModel,
) : FlowCollector<List<Product>> {

    override suspend fun emit(value: List<Product>) {
        // The old list is discarded, and all other fields come from the incoming products as they
        // are.
        viewModel.products.update { oldProducts ->
            value.map {
                it.copy(
                    isDisabled = viewModel.disabledEntityIds.contains(it.internalId)
                )
            }
        }
        viewModel.sendUiAction(
            LiveUiAction.RequestShoppingHydration(
                products = viewModel.products.value,
            )
        )
    }
}
