/*
 * Filters livestream messages down to newly created giveaways: a message whose event type is
 * "create_interaction" has its "interaction" map parsed, and only a successfully parsed giveaway
 * is passed on to the wrapped collector.
 */
package com.zendevia.channelconn.internal.giveaway

import com.zendevia.channelconn.giveaway.LivestreamGiveaway
import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class CreateInteractionCollector(
    private val upstream: FlowCollector<LivestreamGiveaway>,
    private val dataSource: GiveawayDataSourceImpl,
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(value: LivestreamMessage) {
        val event: LivestreamGiveaway? = when (value.eventType) {
            "create_interaction" ->
                (value.payload["interaction"] as? Map<String, Any?>)
                    ?.let(GiveawayDataSourceImpl::parseGiveaway)

            else -> null
        }
        if (event != null) upstream.emit(event)
    }
}
