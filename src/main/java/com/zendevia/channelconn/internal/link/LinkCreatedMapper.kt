/*
 * Turns a create_interaction message whose payload interaction has type link into one
 * LivestreamLink and forwards it; other events, other interaction types and a missing interaction
 * emit nothing.
 */
package com.zendevia.channelconn.internal.link

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.link.LivestreamLink
import kotlinx.coroutines.flow.FlowCollector

internal class LinkCreatedMapper(
    val downstream: FlowCollector<LivestreamLink>,
    val dataSource: LivestreamLinkDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        // As in InitialLinksMapper, interaction_type, id and prompt must be strings or the cast
        // throws; only interactive_url may be null.
        val interaction = if (value.eventType == "create_interaction") {
            (value.payload["interaction"] as? Map<String, Any?>)
                ?.takeIf { (it["interaction_type"] as String) == "link" }
                ?.let { interaction ->
                    LivestreamLink(
                        id = interaction["id"] as String,
                        prompt = interaction["prompt"] as String,
                        url = interaction["interactive_url"] as String?,
                    )
                }
        } else {
            null
        }
        interaction?.also {
            downstream.emit(it)
        }
    }
}
