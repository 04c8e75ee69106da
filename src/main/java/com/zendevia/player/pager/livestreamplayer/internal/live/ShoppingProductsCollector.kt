/*
 * Turns each product list emission into a UI action: the first one prepares shopping and sets
 * wasShoppingInit, and later ones update the shopping products.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.FlowCollector

internal class ShoppingProductsCollector(
    private val viewModel: LiveViewModel,
) : FlowCollector<List<Product>> {

    override suspend fun emit(value: List<Product>) {
        with(viewModel) {
            sendUiAction(
                if (wasShoppingInit.not()) {
                    // The flag is set before the action is sent, so every later emission takes the
                    // update branch.
                    wasShoppingInit = true
                    LiveUiAction.PrepareShopping(value)
                } else {
                    LiveUiAction.UpdateShoppingProducts(value)
                }
            )
        }
    }
}
