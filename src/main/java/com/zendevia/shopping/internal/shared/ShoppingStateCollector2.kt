/*
 * Suspends while collecting the shopping implementation's navigation events into a
 * ShoppingStateCollector.
 */
package com.zendevia.shopping.internal.shared

internal class ShoppingStateCollector2(
    private val viewModel: ShoppingStateHolder
) {
    suspend operator fun invoke() {
        viewModel.shoppingImpl.navigationEvents.collect(ShoppingStateCollector(viewModel))
    }
}
