/*
 * Wraps an upstream product list flow; each collect starts a new upstream collection and passes
 * every list through ShoppingProductsFilterCollector to the caller's collector.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LiveViewModelProductFilter(
    private val upstream: Flow<List<Product>>,
) : Flow<List<Product>> {

    override suspend fun collect(collector: FlowCollector<List<Product>>) {
        upstream.collect(
            ShoppingProductsFilterCollector(
                downstream = collector
            )
        )
    }
}
