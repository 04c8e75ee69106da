/*
 * Builds the initial link list from a successful phx_reply: the payload's interactions are
 * filtered to those of type link, and the whole list is emitted in one call.
 */
package com.zendevia.channelconn.internal.link

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.link.LivestreamLink
import kotlinx.coroutines.flow.FlowCollector

internal class InitialLinksMapper(
    val downstream: FlowCollector<List<LivestreamLink>>,
    val dataSource: LivestreamLinkDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        if (value.eventType in LivestreamLinkDataSourceImpl.linkTypes) {
            if (value.eventType == "phx_reply") {
                // If interactions is missing or not a list, nothing is emitted, but a list with no
                // links still emits an empty list. Each entry needs string interaction_type, id
                // and prompt or the cast throws; interactive_url may be null.
                if (value.status != "error") {
                    (value.payload["interactions"] as? List<Map<String, Any?>>)?.mapNotNull { interaction ->
                        interaction.takeIf { (it["interaction_type"] as String) == "link" }
                            ?.let {
                                LivestreamLink(
                                    id = interaction["id"] as String,
                                    prompt = interaction["prompt"] as String,
                                    url = interaction["interactive_url"] as String?,
                                )
                            }
                    }?.also { downstream.emit(it) }
                }
            }
        }
    }
}
