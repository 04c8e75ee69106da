/*
 * Converts the replay action stream into highlight events for product widgets, dropping every
 * action that does not highlight or unhighlight a product entity. Each new replay action is mapped
 * on its own. A reset instead works out which products were still highlighted by replaying the
 * previous actions, then emits them inside a Reset event. Products are identified only by entity
 * id, and entities of other kinds are discarded before any event is built.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class HighlightProductEventsRepositoryReplayImpl(
    livestreamReplayActionsRepository: LivestreamReplayActionsRepository
) : HighlightProductEventsRepository {

    /**
     * Built once at construction from the repository's actions flow; mapNotNull drops every replay
     * event that maps to null, so collectors only see product highlight changes and resets.
     */
    override val highlightProductEventsFlow: Flow<HighlightProductEvent> =
        livestreamReplayActionsRepository.getActionsFlow().mapNotNull { replayEvent ->
            toHighlightProductEvent(replayEvent)
        }

    /**
     * Rebuilds the highlighted set from a full action history. For example, [highlight A,
     * highlight B, unhighlight B] yields candidates {A, B}: A is cleared by the highlight of B,
     * and B by its own unhighlight, so the result is empty.
     */
    private fun getHighlightedProducts(actions: List<LivestreamReplayAction>): List<LivestreamProduct> {
        val events = actions.mapNotNull { action ->
            mapToHighlightProductEvent(action)
        }
        return getUniqueProducts(events).filter { product ->
            events.isHighlighted(product)
        }
    }

    /**
     * Collects every product named by any highlight or unhighlight event; mutableSetOf keeps
     * first-seen order, so the filtered result follows the order in which products first appear in
     * the history.
     */
    private fun getUniqueProducts(events: List<HighlightProductEvent>): Set<LivestreamProduct> {
        val products = mutableSetOf<LivestreamProduct>()

        events.forEach { event ->
            when (event) {
                is HighlightProductEvent.MultipleProduct.Highlighted -> {
                    products.addAll(event.products)
                }

                is HighlightProductEvent.MultipleProduct.UnHighlighted -> {
                    products.addAll(event.products)
                }

                is HighlightProductEvent.SingleProduct.Highlighted -> {
                    products.add(event.product)
                }

                is HighlightProductEvent.SingleProduct.UnHighlighted -> {
                    products.add(event.product)
                }

                else -> {}
            }
        }

        return products
    }

    // Walks the events in order; the last event touching the product decides its state.
    private fun List<HighlightProductEvent>.isHighlighted(
        product: LivestreamProduct
    ): Boolean {
        var isHighlighted = false
        this.forEach { event ->
            when (event) {
                is HighlightProductEvent.MultipleProduct.Highlighted -> {
                    // A highlight event replaces the whole highlighted selection, so a product it
                    // does not list becomes unhighlighted, whereas an unhighlight only clears the
                    // products it names.
                    isHighlighted = event.products.contains(product)
                }

                is HighlightProductEvent.MultipleProduct.UnHighlighted -> {
                    if (event.products.contains(product)) {
                        isHighlighted = false
                    }
                }

                is HighlightProductEvent.SingleProduct.Highlighted -> {
                    isHighlighted = event.product == product
                }

                is HighlightProductEvent.SingleProduct.UnHighlighted -> {
                    if (event.product == product) {
                        isHighlighted = false
                    }
                }

                is HighlightProductEvent.Reset -> {
                    isHighlighted = false
                }
            }
        }

        return isHighlighted
    }

    /**
     * Returns null for non-product entities and for any other action type, so such actions neither
     * reach the flow nor count in a reset rebuild.
     */
    private fun mapToHighlightProductEvent(action: LivestreamReplayAction): HighlightProductEvent? {
        return when (action) {
            is LivestreamReplayAction.HighlightEntity -> {
                val product = toProduct(action.entity)
                product?.let { HighlightProductEvent.SingleProduct.Highlighted(product) }
            }

            is LivestreamReplayAction.MultiHighlightEntity -> {
                val products = action.entities.mapNotNull { entity ->
                    toProduct(entity)
                }

                // A multi action whose entities include no product yields null rather than an
                // empty event.
                if (products.isNotEmpty()) {
                    HighlightProductEvent.MultipleProduct.Highlighted(products)
                } else null
            }

            is LivestreamReplayAction.UnhighlightEntity -> {
                val product = toProduct(action.entity)
                product?.let { HighlightProductEvent.SingleProduct.UnHighlighted(product) }
            }

            is LivestreamReplayAction.MultiUnhighlightEntity -> {
                val products = action.entities.mapNotNull { entity ->
                    toProduct(entity)
                }

                if (products.isNotEmpty()) {
                    HighlightProductEvent.MultipleProduct.UnHighlighted(products)
                } else null
            }

            else -> {
                null
            }
        }
    }

    /**
     * A reset never maps to null, so it is always emitted, even when no product remains
     * highlighted and the carried list is empty.
     */
    internal fun toHighlightProductEvent(replayEvent: ReplayEvent<LivestreamReplayAction>): HighlightProductEvent? {
        return when (replayEvent) {
            is ReplayEvent.NewEvent -> {
                mapToHighlightProductEvent(replayEvent.data)
            }

            is ReplayEvent.ResetEvent -> {
                HighlightProductEvent.Reset(getHighlightedProducts(replayEvent.previousData))
            }
        }
    }

    /**
     * Only a product entity maps, wrapping just its id; every other entity kind gives null.
     */
    private fun toProduct(entity: LivestreamEntity): LivestreamProduct? {
        return when (entity) {
            is LivestreamEntity.ProductEntity -> LivestreamProduct(entity.id)
            else -> null
        }
    }
}
