/*
 * Turns a successful "phx_reply" message into the list of giveaways it carries and forwards it to
 * the wrapped collector; error replies, other event types and payloads without an "interactions"
 * list produce nothing.
 */
package com.zendevia.channelconn.internal.giveaway

import com.zendevia.channelconn.giveaway.LivestreamGiveaway
import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class InitialGiveawaysCollector(
    private val upstream: FlowCollector<List<LivestreamGiveaway>>,
    private val dataSource: GiveawayDataSourceImpl,
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(value: LivestreamMessage) {
        val event: List<LivestreamGiveaway>? = when (value.eventType) {
            in GiveawayDataSourceImpl.replyEvents ->
                if (value.eventType == "phx_reply" && value.status != "error") {
                    (value.payload["interactions"] as? List<Map<String, Any?>>)
                        ?.mapNotNull(GiveawayDataSourceImpl::parseGiveaway)
                } else null
            else -> null
        }
        if (event != null) upstream.emit(event)
    }
}
