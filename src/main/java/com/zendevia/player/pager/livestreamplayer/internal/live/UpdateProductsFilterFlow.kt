/*
 * Wraps an upstream flow of product lists. Collecting it subscribes to the upstream through
 * UpdateProductsFilterCollector, which drops empty lists, and nothing runs until collect is
 * called.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.product.Product
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UpdateProductsFilterFlow(
    private val upstream: Flow<List<Product>>,
) : Flow<List<Product>> {

    override suspend fun collect(collector: FlowCollector<List<Product>>) {
        upstream.collect(UpdateProductsFilterCollector(downstream = collector))
    }
}
