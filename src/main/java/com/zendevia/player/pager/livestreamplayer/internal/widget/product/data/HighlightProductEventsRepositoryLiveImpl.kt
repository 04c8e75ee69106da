/*
 * Converts the livestream connection's product highlight events into the player's domain highlight
 * events. Each incoming event goes through an exhaustive `when` over single, multi and reset
 * variants, and each branch converts its entities with `toProduct`, which keeps only product
 * entities and only their id. Un-highlight events that end up with no product return null and are
 * dropped from the flow. Highlight events with no product become an empty reset instead.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.data

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent.MultiEvent
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent.ResetEvent
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent.SingleEvent
import com.zendevia.common.livestream.LivestreamProduct
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.HighlightProductEventsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.domain.model.HighlightProductEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal class HighlightProductEventsRepositoryLiveImpl(
    livestreamProductDataSource: LivestreamProductDataSource
) :
    HighlightProductEventsRepository {

    /**
     * `mapNotNull` skips every null conversion result, so collectors never see un-highlight events
     * that had no product.
     */
    override val highlightProductEventsFlow: Flow<HighlightProductEvent> =
        livestreamProductDataSource.productHighlightEventFlow.mapNotNull { entity ->
            // filter out not supported entities
            entity.toHighlightProductEvent()
        }

    private fun LivestreamProductHighlightEvent.toHighlightProductEvent(): HighlightProductEvent? {
        // The `when` has no `else` branch, so a new event subtype needs a branch here before this
        // compiles.
        return when (this) {
            is SingleEvent.Highlighted -> {
                toSingleHighlightEvent(this)
            }

            is SingleEvent.UnHighlighted -> {
                toSingleUnHighlightEvent(this)
            }

            is MultiEvent.Highlighted -> {
                toMultipleHighlightEvent(this)
            }

            is MultiEvent.UnHighlighted -> {
                toMultipleUnHighlightEvent(this)
            }

            is ResetEvent -> {
                toProductResetEvent(this)
            }
        }
    }

    /**
     * If two of three entities are not products, a one-item `Highlighted` is emitted; if none are
     * products, an empty `Reset` is emitted rather than nothing.
     */
    private fun toMultipleHighlightEvent(highlightEvent: MultiEvent.Highlighted): HighlightProductEvent {
        return highlightEvent.productEntities.mapNotNull {
            toProduct(it)
        }.let { products ->
            if (products.isNotEmpty()) {
                HighlightProductEvent.MultipleProduct.Highlighted(products)
            } else {
                HighlightProductEvent.Reset(emptyList())
            }
        }
    }

    private fun toMultipleUnHighlightEvent(highlightEvent: MultiEvent.UnHighlighted): HighlightProductEvent? {
        // The `return null` inside `let` returns from this whole function because `let` is inline,
        // so an event with no products is dropped.
        return highlightEvent.productEntities.mapNotNull {
            toProduct(it)
        }.let { products ->
            if (products.isNotEmpty()) {
                HighlightProductEvent.MultipleProduct.UnHighlighted(products)
            } else {
                // ignoring an update when there is no info to update
                return null
            }
        }
    }

    private fun toProduct(productEntity: LivestreamEntity): LivestreamProduct? {
        // Only `ProductEntity` instances map to a product; any other entity kind yields null.
        val entity = productEntity as? LivestreamEntity.ProductEntity
        return entity?.let {
            LivestreamProduct(it.id)
        }
    }

    private fun toProductResetEvent(highlightEvent: ResetEvent): HighlightProductEvent {
        // A reset is always emitted, even when filtering leaves an empty list.
        return highlightEvent.highlightedProductEntities.mapNotNull {
            toProduct(it)
        }.let { products ->
            HighlightProductEvent.Reset(products)
        }
    }

    private fun toSingleHighlightEvent(highlightEvent: SingleEvent.Highlighted): HighlightProductEvent {
        // A non-product entity gives an empty `Reset`, matching the multi-highlight case.
        return toProduct(highlightEvent.productEntity)?.let {
            HighlightProductEvent.SingleProduct.Highlighted(it)
        } ?: HighlightProductEvent.Reset(emptyList())
    }

    private fun toSingleUnHighlightEvent(highlightEvent: SingleEvent.UnHighlighted): HighlightProductEvent? {
        // A non-product entity gives null here, so the event is dropped, matching the multi
        // un-highlight case.
        return toProduct(highlightEvent.productEntity)?.let {
            HighlightProductEvent.SingleProduct.UnHighlighted(it)
        }
    }
}
