/*
 * Maps entity channel events to poll highlight events. Highlighting or unhighlighting a poll
 * entity gives a single event. A highlight reset reports the first highlighted poll. For a
 * non-poll entity or any other event type, the result depends on the player version: any version
 * other than V2 emits ResetEvent(null), clearing the highlighted poll, while V2 emits nothing.
 */
package com.zendevia.channelconn.internal.poll

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.internal.entity.ChannelEntity
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesEvent
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesResetEvent
import com.zendevia.channelconn.internal.entity.HighlightedEntityEvent
import com.zendevia.channelconn.internal.entity.LaunchedEntitiesEvent
import com.zendevia.channelconn.internal.entity.LaunchedEntityEvent
import com.zendevia.channelconn.internal.entity.UnHighlightedEntitiesEvent
import com.zendevia.channelconn.internal.entity.UnHighlightedEntityEvent
import com.zendevia.channelconn.poll.LivestreamPollHighlightEvent
import com.zendevia.common.player.PlayerVersion
import kotlinx.coroutines.flow.FlowCollector

internal class PollHighlightCollector(
    private val upstream: FlowCollector<LivestreamPollHighlightEvent>,
    private val dataSource: PollDataSource
) : FlowCollector<ChannelEntity> {

    override suspend fun emit(value: ChannelEntity) {
        val emitValue = when (value) {
            is HighlightedEntityEvent -> {
                val entity = value.entity
                when {
                    entity is LivestreamEntity.PollEntity -> {
                        LivestreamPollHighlightEvent.SingleEvent.Highlighted(pollEntity = entity)
                    }

                    // The highlighted entity is not a poll. Outside V2 this clears the poll
                    // highlight; under V2 the event is ignored.
                    dataSource.version != PlayerVersion.V2 -> {
                        LivestreamPollHighlightEvent.ResetEvent(null)
                    }

                    else -> null
                }
            }

            is UnHighlightedEntityEvent -> {
                val entity = value.entity
                when {
                    entity is LivestreamEntity.PollEntity -> {
                        LivestreamPollHighlightEvent.SingleEvent.UnHighlighted(pollEntity = entity)
                    }

                    // Same version rule as for highlights: a non-poll unhighlight clears the poll
                    // highlight only outside V2.
                    dataSource.version != PlayerVersion.V2 -> {
                        LivestreamPollHighlightEvent.ResetEvent(null)
                    }

                    else -> null
                }
            }

            is HighlightedEntitiesResetEvent -> {
                // If several polls are highlighted, only the first in list order is reported.
                val pollEntity =
                    value.highlightedEntities.filterIsInstance<LivestreamEntity.PollEntity>()
                        .firstOrNull()
                when {
                    pollEntity != null -> {
                        LivestreamPollHighlightEvent.ResetEvent(highlightedPollEntity = pollEntity)
                    }

                    dataSource.version != PlayerVersion.V2 -> {
                        LivestreamPollHighlightEvent.ResetEvent(null)
                    }

                    else -> null
                }
            }

            else -> {
                // Covers every remaining ChannelEntity type. Outside V2 each one resets the poll
                // highlight to none.
                if (dataSource.version != PlayerVersion.V2) {
                    LivestreamPollHighlightEvent.ResetEvent(null)
                } else {
                    null
                }
            }
        }
        // Null results are never forwarded.
        emitValue?.let { upstream.emit(it) }
    }
}
