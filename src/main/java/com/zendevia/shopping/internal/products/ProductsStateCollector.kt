/*
 * Receives each ProductsState and replaces the adapter's items with its productsItems. It then
 * redraws the whole list, because notifyDataSetChanged gives no finer change information.
 */
package com.zendevia.shopping.internal.products

import kotlinx.coroutines.flow.FlowCollector

internal class ProductsStateCollector(
    private val fragment: ProductsFragment
) : FlowCollector<ProductsState> {

    override suspend fun emit(value: ProductsState) {
        val adapter = fragment.productsAdapter.value

        val newList = value.productsItems
        adapter.items.clear()
        adapter.items.addAll(newList)
        adapter.notifyDataSetChanged()
    }
}
