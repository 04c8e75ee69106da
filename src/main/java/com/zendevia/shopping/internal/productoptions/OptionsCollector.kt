/*
 * Copies each emitted ProductOptionsState into the fragment's adapter, replacing the whole list
 * and redrawing every row.
 */
package com.zendevia.shopping.internal.productoptions

import kotlinx.coroutines.flow.FlowCollector

internal class OptionsCollector(private val fragment: OptionsFragment) : FlowCollector<ProductOptionsState> {
    override suspend fun emit(value: ProductOptionsState) {
        with(fragment){
            val itemList = value.items
            // Reading adapterLazy.value creates the adapter if the fragment has not created it
            // yet.
            adapterLazy.value.items.clear()
            adapterLazy.value.items.addAll(itemList)
            adapterLazy.value.notifyDataSetChanged()
        }
    }
}
