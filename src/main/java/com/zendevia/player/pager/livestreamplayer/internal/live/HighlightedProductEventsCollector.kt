/*
 * Applies highlight product events to a LiveViewModel's shared state. The highlightedProducts
 * collection is added to, removed from or replaced on each event. For the two highlight event
 * kinds, the products state is also remapped so that matching entries carry isHighlighted = true.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class HighlightedProductEventsCollector(
    private val viewModel: LiveViewModel,
) : FlowCollector<HighlightProductEvent> {

    override suspend fun emit(value: HighlightProductEvent) {
        with(viewModel) {
            when (value) {
                is HighlightProductEvent.SingleProduct.Highlighted -> {
                    highlightedProducts.add(value.product)
                    products.update { products ->
                        products.map {
                            // Products are matched by comparing each product's internalId with the
                            // event product's id, and entries that do not match are kept
                            // unchanged.
                            if (it.internalId == value.product.id) it.copy(isHighlighted = true) else it
                        }
                    }
                }
                is HighlightProductEvent.MultipleProduct.Highlighted -> {
                    highlightedProducts.addAll(value.products)
                    products.update { products ->
                        products.map {
                            // The any check scans the whole event list for every product, so the
                            // cost grows with both list sizes.
                            if (value.products.any { product -> product.id == it.internalId }) it.copy(isHighlighted = true) else it
                        }
                    }
                }
                is HighlightProductEvent.Reset -> {
                    // Clearing before adding means the collection ends up with only the event's
                    // highlightProducts.
                    highlightedProducts.clear()
                    highlightedProducts.addAll(value.highlightProducts)
                }
                is HighlightProductEvent.SingleProduct.UnHighlighted -> highlightedProducts.remove(value.product)
                is HighlightProductEvent.MultipleProduct.UnHighlighted -> highlightedProducts.removeAll(value.products)
            }
        }
    }
}
