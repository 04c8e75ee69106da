/*
 * Turns each successful "phx_reply" message into the list of polls found in its interactions
 * payload and emits that list. Error replies, other events and replies without an interactions
 * list emit nothing.
 */
package com.zendevia.channelconn.internal.poll

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.poll.LivestreamPoll
import kotlinx.coroutines.flow.FlowCollector

internal class InitialPollsCollector(
    private val upstream: FlowCollector<List<LivestreamPoll>>,
    private val dataSource: PollDataSource
) : FlowCollector<LivestreamMessage> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: LivestreamMessage) {
        when {
            value.eventType == "phx_reply" && value.status != "error" -> {
                val interactions = value.payload["interactions"] as? List<Map<String, Any>>
                // parsePoll returns null for non-poll interactions, so those are dropped. A reply
                // that holds only non-poll interactions emits an empty list.
                interactions?.mapNotNull { interaction ->
                    PollDataSource.parsePoll(interaction)
                }
            }

            else -> null
        }?.let { upstream.emit(it) }
    }
}
