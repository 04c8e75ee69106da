/*
 * Passes each product list on to the wrapped downstream collector unless it is empty, so receivers
 * never see an empty update.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.FlowCollector

class UpdateProductsFilterCollector(
    private val downstream: FlowCollector<List<Product>>,
) : FlowCollector<List<Product>> {

    override suspend fun emit(value: List<Product>) {
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
