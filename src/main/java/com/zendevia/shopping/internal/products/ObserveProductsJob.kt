/*
 * Suspends while it collects the fragment's productsState, passing each emitted state to one
 * ProductsStateCollector.
 */
package com.zendevia.shopping.internal.products

internal class ObserveProductsJob(private val fragment: ProductsFragment) {

    suspend fun observeProducts() {
        fragment.productsViewModel.value.productsState.collect(
            ProductsStateCollector(fragment)
        )
    }

}
