/*
 * Converts socket messages into viewer count events for one collector. "join_batch" messages give
 * Update and non-error "phx_reply" messages that carry "insights" give Reset. Every other message
 * is dropped.
 */
package com.zendevia.channelconn.internal.viewcount

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.viewercount.LivestreamViewerCountEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ViewerCountEventCollector(
    private val delegate: FlowCollector<LivestreamViewerCountEvent>,
    private val viewerCountSource: DefaultViewerCountDataSource
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val viewerCountEvent = if (value.eventType in DefaultViewerCountDataSource.viewerCountEvents) {
            when (value.eventType) {
                "join_batch" -> {
                    // The count arrives as a Double and is truncated, so 12.0 becomes 12. A
                    // missing or non-Double value makes the hard cast throw.
                    val viewersCount = value.payload["viewers_count"] as Double
                    LivestreamViewerCountEvent.Update(viewersCount.toInt())
                }

                "phx_reply" -> {
                    if (value.status != "error") {
                        val insights = value.payload["insights"] as? Map<String, Any>
                        // Replies without an "insights" map emit nothing. Inside the map,
                        // "viewers_count" must be a Double or the cast throws.
                        if (insights != null) {
                            val viewersCount = insights["viewers_count"] as Double
                            LivestreamViewerCountEvent.Reset(viewersCount.toInt())
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                else -> null
            }
        } else {
            null
        }

        // Only messages that produced an event are forwarded.
        if (viewerCountEvent != null) {
            delegate.emit(viewerCountEvent)
        }
    }
}
