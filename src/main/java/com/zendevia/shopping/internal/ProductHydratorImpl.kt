/*
 * Keeps a mutable copy of the products, lets callers rewrite single products in place through a
 * builder, and publishes the finished list. Both methods are synchronized on the instance, so a
 * snapshot taken by completeHydration never sees a half-applied hydrate.
 */
package com.zendevia.shopping.internal

import com.zendevia.common.product.Product
import com.zendevia.shopping.ProductHydrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class ProductHydratorImpl(products: List<Product>) : ProductHydrator {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * With replay of one, a collector that subscribes after completion still receives the latest
     * snapshot.
     */
    private val _hydrationEvents = MutableSharedFlow<List<Product>>(replay = 1)
    val hydrationEvents: SharedFlow<List<Product>> = _hydrationEvents
    private val products = products.toMutableList()

    @Synchronized
    override fun hydrate(productId: String, builderBlock: ProductHydrator.ProductBuilder.() -> ProductHydrator.ProductBuilder) {
        // An unknown id is ignored without error.
        val product = products.firstOrNull { it.id == productId } ?: return

        val index = products.indexOfFirst { it.id == productId }

        val newProduct = ProductHydrator.ProductBuilder(product).let(builderBlock).product

        // Replacing at the same index keeps the list order unchanged.
        products.removeAt(index)
        products.add(index, newProduct)
    }

    @Synchronized
    override fun completeHydration(): List<Product> {
        // The copy is taken before launching, so later hydrate calls cannot change what is emitted
        // or returned.
        val snapshot = products.toList()
        scope.launch {
            _hydrationEvents.emit(snapshot)
        }
        return snapshot
    }
}
