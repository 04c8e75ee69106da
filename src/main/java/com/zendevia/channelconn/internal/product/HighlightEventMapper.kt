/*
 * Translates channel entity events into product highlight events for the downstream collector, as
 * a flow collector fed by a channel entity stream. Product entities become highlight, unhighlight
 * or reset events, and a batch that holds exactly one product collapses to a single event. For
 * events that carry no product, the outcome depends on the player version read from the data
 * source: V2 drops them, and any other version emits a reset with an empty list. Launch events
 * never produce output.
 */
package com.zendevia.channelconn.internal.product

import com.zendevia.channelconn.LivestreamEntity.ProductEntity
import com.zendevia.channelconn.internal.entity.ChannelEntity
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesEvent
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesResetEvent
import com.zendevia.channelconn.internal.entity.HighlightedEntityEvent
import com.zendevia.channelconn.internal.entity.LaunchedEntitiesEvent
import com.zendevia.channelconn.internal.entity.LaunchedEntityEvent
import com.zendevia.channelconn.internal.entity.UnHighlightedEntitiesEvent
import com.zendevia.channelconn.internal.entity.UnHighlightedEntityEvent
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent.ResetEvent
import com.zendevia.common.player.PlayerVersion
import kotlinx.coroutines.flow.FlowCollector

internal class HighlightEventMapper(
    private val downstream: FlowCollector<LivestreamProductHighlightEvent>,
    private val source: ProductDataSource,
) : FlowCollector<ChannelEntity> {

    override suspend fun emit(value: ChannelEntity) {
        when (value) {
            is HighlightedEntityEvent -> {
                // Inside the first branch the entity is smart cast to ProductEntity. Any other
                // entity type falls through to the version check below.
                when (value.entity) {
                    is ProductEntity -> {
                        downstream.emit(LivestreamProductHighlightEvent.SingleEvent.Highlighted(value.entity))
                    }
                    else -> {
                        // On any version other than V2, a non-product highlight sends
                        // ResetEvent(emptyList()), which carries no products, rather than being
                        // ignored.
                        when (source.version) {
                            PlayerVersion.V2 -> {
                                // No-op
                            }
                            else -> {
                                downstream.emit(ResetEvent(emptyList()))
                            }
                        }
                    }
                }
            }

            is UnHighlightedEntityEvent -> when (value.entity) {
                is ProductEntity -> {
                    downstream.emit(LivestreamProductHighlightEvent.SingleEvent.UnHighlighted(value.entity))
                }
                else -> {
                    // This follows the same version rule as the single highlight case: V2 ignores
                    // it, and other versions emit an empty reset.
                    when (source.version) {
                        PlayerVersion.V2 -> {
                            // No-op
                        }
                        else -> {
                            downstream.emit(ResetEvent(emptyList()))
                        }
                    }
                }
            }

            is HighlightedEntitiesEvent -> {
                when {
                    value.entities.any { it is ProductEntity } -> {
                        // Non-product entities are stripped out before the event shape is chosen.
                        val productEntities = value.entities.filterIsInstance<ProductEntity>()
                        when {
                            // Exactly one product gives a SingleEvent and two or more give a
                            // MultiEvent. For example, [product A, other B] yields
                            // SingleEvent.Highlighted(A), while [A, C] yields
                            // MultiEvent.Highlighted([A, C]). The any check above ensures the list
                            // is never empty here.
                            productEntities.size == 1 -> {
                                downstream.emit(LivestreamProductHighlightEvent.SingleEvent.Highlighted(productEntities.first()))
                            }
                            else -> {
                                downstream.emit(LivestreamProductHighlightEvent.MultiEvent.Highlighted(productEntities))
                            }
                        }
                    }
                    else -> {
                        // A batch with no products, including an empty batch, follows the version
                        // rule: nothing on V2 and an empty reset otherwise.
                        when (source.version) {
                            PlayerVersion.V2 -> {
                                // No-op
                            }
                            else -> {
                                downstream.emit(ResetEvent(emptyList()))
                            }
                        }
                    }
                }
            }

            is UnHighlightedEntitiesEvent -> {
                when {
                    value.entities.any { it is ProductEntity } -> {
                        val productEntities = value.entities.filterIsInstance<ProductEntity>()
                        when {
                            // This mirrors the highlighted batch: one remaining product yields a
                            // SingleEvent and more yield a MultiEvent.
                            productEntities.size == 1 -> {
                                downstream.emit(LivestreamProductHighlightEvent.SingleEvent.UnHighlighted(productEntities.first()))
                            }
                            else -> {
                                downstream.emit(LivestreamProductHighlightEvent.MultiEvent.UnHighlighted(productEntities))
                            }
                        }
                    }
                    else -> {
                        when (source.version) {
                            PlayerVersion.V2 -> {
                                // No-op
                            }
                            else -> {
                                downstream.emit(ResetEvent(emptyList()))
                            }
                        }
                    }
                }
            }

            is HighlightedEntitiesResetEvent -> {
                when {
                    // The reset carries only the product entities from the highlighted set. With
                    // none, the version rule decides between no output and an empty reset.
                    value.highlightedEntities.any { it is ProductEntity } -> {
                        downstream.emit(
                            ResetEvent(
                                value.highlightedEntities.filterIsInstance<ProductEntity>(),
                            ),
                        )
                    }
                    else -> {
                        when (source.version) {
                            PlayerVersion.V2 -> {
                                // No-op
                            }
                            else -> {
                                downstream.emit(ResetEvent(emptyList()))
                            }
                        }
                    }
                }
            }

            is LaunchedEntityEvent -> {
                // No-op
            }
            is LaunchedEntitiesEvent -> {
                // No-op
            }
        }
    }
}
