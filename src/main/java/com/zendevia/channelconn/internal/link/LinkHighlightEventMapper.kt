/*
 * Narrows channel entity events to link highlight events. A single event passes only when its
 * entity is a LinkEntity. A list event keeps just its LinkEntity items and is emitted only if at
 * least one remains. Event kinds without a branch, and events left with no links, send nothing
 * downstream.
 */
package com.zendevia.channelconn.internal.link

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.entity.ChannelEntity
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesEvent
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesResetEvent
import com.zendevia.channelconn.internal.entity.HighlightedEntityEvent
import com.zendevia.channelconn.internal.entity.LaunchedEntitiesEvent
import com.zendevia.channelconn.internal.entity.LaunchedEntityEvent
import com.zendevia.channelconn.internal.entity.UnHighlightedEntitiesEvent
import com.zendevia.channelconn.internal.entity.UnHighlightedEntityEvent
import com.zendevia.channelconn.link.LivestreamLinkHighlightEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LinkHighlightEventMapper(
    val downstream: FlowCollector<LivestreamLinkHighlightEvent>,
    val dataSource: LivestreamLinkDataSourceImpl
) : FlowCollector<ChannelEntity> {
    override suspend fun emit(value: ChannelEntity) {
        val linkEvent = when (value) {
            is HighlightedEntityEvent -> {
                (value.entity as? LivestreamEntity.LinkEntity)?.let {
                    LivestreamLinkHighlightEvent.SingleEvent.Highlighted(it)
                }
            }
            is UnHighlightedEntityEvent -> {
                (value.entity as? LivestreamEntity.LinkEntity)?.let {
                    // A non-link entity yields null, so un-highlights of other entity kinds are
                    // skipped.
                    LivestreamLinkHighlightEvent.SingleEvent.UnHighlighted(it)
                }
            }
            is HighlightedEntitiesEvent -> {
                // Example: entities [link A, a non-link entity, link B] give
                // MultiEvent.Highlighted([A, B]); a list with no links gives null.
                value.entities
                    .filterIsInstance<LivestreamEntity.LinkEntity>()
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        LivestreamLinkHighlightEvent.MultiEvent.Highlighted(
                            linkEntities = it
                        )
                    }
            }
            is HighlightedEntitiesResetEvent -> {
                // Reads highlightedEntities, not entities, and keeps only links; if none of them
                // is a link, the reset is dropped and downstream never sees it.
                value.highlightedEntities
                    .filterIsInstance<LivestreamEntity.LinkEntity>()
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        LivestreamLinkHighlightEvent.ResetEvent(
                            highlightedLinkEntity = it
                        )
                    }
            }
            is UnHighlightedEntitiesEvent -> {
                value.entities
                    .filterIsInstance<LivestreamEntity.LinkEntity>()
                    .takeIf { it.isNotEmpty() }
                    ?.let {
                        LivestreamLinkHighlightEvent.MultiEvent.UnHighlighted(it)
                    }
            }
            else -> null
        }
        // A null from any branch, including the else for other ChannelEntity kinds, stops here
        // without emitting.
        linkEvent?.also {
            downstream.emit(it)
        }
    }
}
