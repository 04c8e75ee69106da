/*
 * Maps heart_batch and join_batch socket messages to LivestreamHeartEvent values and forwards
 * them; every other event type is ignored.
 */
package com.zendevia.channelconn.internal.heart

import com.zendevia.channelconn.heart.LivestreamHeartEvent
import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class HeartEventMapper(
    val downstream: FlowCollector<LivestreamHeartEvent>,
    val dataSource: LivestreamHeartDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        if (value.eventType in LivestreamHeartDataSourceImpl.heartEventTypes) {
            val message = if (value.eventType == "heart_batch") {
                // Payload numbers are read as Double and truncated, so batch_count 5.0 gives 5 and
                // 3.9 gives 3; a missing or non-Double value gives 0.
                LivestreamHeartEvent(
                    batchCount = ((value.payload["batch_count"] as? Double) ?: 0.0).toInt(),
                    totalCount = ((value.payload["hearts_count"] as? Double) ?: 0.0).toInt()
                )
            } else if (value.eventType == "join_batch") {
                // Batch count is left at its default for join events
                LivestreamHeartEvent(
                    totalCount = ((value.payload["hearts_count"] as? Double) ?: 0.0).toInt()
                )
            } else {
                // Reached only if heartEventTypes gains a type with no branch here; such a message
                // emits nothing.
                null
            }
            message?.also {
                downstream.emit(it)
            }
        }
    }
}
