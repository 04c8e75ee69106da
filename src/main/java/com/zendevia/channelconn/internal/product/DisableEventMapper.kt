/*
 * Converts toggle events into product disable events and pushes them to the downstream collector,
 * acting as a collector that a flow can feed. Only ProductEntity items pass through. Single enable
 * or disable events map one to one, while a batch of disabled entities becomes one reset event
 * holding just its products.
 */
package com.zendevia.channelconn.internal.product

import com.zendevia.channelconn.LivestreamEntity.ProductEntity
import com.zendevia.channelconn.internal.entity.DisabledEntitiesEvent
import com.zendevia.channelconn.internal.entity.DisabledEntityEvent
import com.zendevia.channelconn.internal.entity.EnabledEntityEvent
import com.zendevia.channelconn.internal.entity.ToggleEvent
import com.zendevia.channelconn.product.LivestreamProductDisableEvent
import com.zendevia.channelconn.product.LivestreamProductDisableEvent.ResetEvent
import com.zendevia.channelconn.product.LivestreamProductDisableEvent.SingleEvent.Disabled
import com.zendevia.channelconn.product.LivestreamProductDisableEvent.SingleEvent.Enabled
import kotlinx.coroutines.flow.FlowCollector

internal class DisableEventMapper(
    private val downstream: FlowCollector<LivestreamProductDisableEvent>,
    private val source: ProductDataSource,
) : FlowCollector<ToggleEvent> {

    /**
     * Events about any other entity type are dropped, so every event emitted downstream carries
     * product entities only.
     */
    override suspend fun emit(value: ToggleEvent) {
        when (value) {
            is DisabledEntityEvent -> {
                when (value.entity) {
                    is ProductEntity -> {
                        downstream.emit(Disabled(value.entity))
                    }
                    else -> {
                        // No-op
                    }
                }
            }
            is EnabledEntityEvent -> {
                when (value.entity) {
                    is ProductEntity -> {
                        downstream.emit(Enabled(value.entity))
                    }
                    else -> {
                        // No-op
                    }
                }
            }

            is DisabledEntitiesEvent -> {
                when {
                    // The reset is sent only if the batch holds a product. For example, entities
                    // [product A, other B] yield ResetEvent([A]), while an empty or product-free
                    // batch sends nothing.
                    value.disabledEntities.any { it is ProductEntity } -> {
                        downstream.emit(ResetEvent(value.disabledEntities.filterIsInstance<ProductEntity>()))
                    }
                    else -> {
                        // No-op
                    }
                }
            }
        }
    }
}
