/*
 * Translates channel entity events into giveaway highlight events and forwards them to the wrapped
 * collector. Single launch, highlight and unhighlight events pass only when their entity is a
 * giveaway, and a reset event passes when its highlighted list holds any giveaway. Every other
 * event, including the plural highlight and unhighlight events, is dropped, so downstream sees
 * nothing for them.
 */
package com.zendevia.channelconn.internal.giveaway

import com.zendevia.channelconn.LivestreamEntity
import com.zendevia.channelconn.giveaway.LivestreamGiveawayHighlightEvent
import com.zendevia.channelconn.internal.entity.ChannelEntity
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesEvent
import com.zendevia.channelconn.internal.entity.HighlightedEntitiesResetEvent
import com.zendevia.channelconn.internal.entity.HighlightedEntityEvent
import com.zendevia.channelconn.internal.entity.LaunchedEntitiesEvent
import com.zendevia.channelconn.internal.entity.LaunchedEntityEvent
import com.zendevia.channelconn.internal.entity.UnHighlightedEntitiesEvent
import com.zendevia.channelconn.internal.entity.UnHighlightedEntityEvent
import kotlinx.coroutines.flow.FlowCollector

internal class GiveawayHighlightMapper(
    private val upstream: FlowCollector<LivestreamGiveawayHighlightEvent>,
    private val dataSource: GiveawayDataSourceImpl,
) : FlowCollector<ChannelEntity> {

    override suspend fun emit(value: ChannelEntity) {
        val event = when (value) {
            is LaunchedEntityEvent -> {
                val entity = value.entity
                if (entity is LivestreamEntity.GiveawayEntity) {
                    LivestreamGiveawayHighlightEvent.SingleEvent.Launched(entity)
                } else null
            }

            is HighlightedEntityEvent -> {
                val entity = value.entity
                if (entity is LivestreamEntity.GiveawayEntity) {
                    LivestreamGiveawayHighlightEvent.SingleEvent.Highlighted(entity)
                } else null
            }

            is UnHighlightedEntityEvent -> {
                val entity = value.entity
                if (entity is LivestreamEntity.GiveawayEntity) {
                    LivestreamGiveawayHighlightEvent.SingleEvent.UnHighlighted(entity)
                } else null
            }

            is HighlightedEntitiesResetEvent -> {
                // Only the first giveaway in list order is kept: a reset listing a non-giveaway
                // entity, then giveaways A and B, yields ResetEvent(A), and a list with no
                // giveaway yields nothing.
                val giveaways = value.highlightedEntities.filterIsInstance<LivestreamEntity.GiveawayEntity>()
                if (giveaways.isNotEmpty()) {
                    LivestreamGiveawayHighlightEvent.ResetEvent(giveaways.first())
                } else null
            }

            is HighlightedEntitiesEvent -> null
            is UnHighlightedEntitiesEvent -> null
            else -> null
        }

        // Null marks an event with no giveaway meaning, so the wrapped collector is never called
        // with null.
        if (event != null) upstream.emit(event)
    }
}
