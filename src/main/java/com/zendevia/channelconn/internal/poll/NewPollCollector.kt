/*
 * Emits one parsed poll for each "create_interaction" message. All other events are ignored.
 */
package com.zendevia.channelconn.internal.poll

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.poll.LivestreamPoll
import kotlinx.coroutines.flow.FlowCollector

internal class NewPollCollector(
    private val upstream: FlowCollector<LivestreamPoll>,
    private val dataSource: PollDataSource
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(value: LivestreamMessage) {
        when (value.eventType) {
            "create_interaction" -> {
                val interaction = value.payload["interaction"] as? Map<String, Any>
                // A missing interaction map, or an interaction whose type is not "poll", gives
                // null and emits nothing.
                interaction?.let { PollDataSource.parsePoll(it) }
            }

            else -> null
        }?.let { upstream.emit(it) }
    }
}
