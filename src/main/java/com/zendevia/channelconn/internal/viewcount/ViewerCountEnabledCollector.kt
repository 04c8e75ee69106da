/*
 * Extracts the "viewers_count_enabled" flag from non-error "phx_reply" messages and forwards it to
 * the downstream collector. "join_batch" messages pass the event filter but never produce a value.
 */
package com.zendevia.channelconn.internal.viewcount

import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class ViewerCountEnabledCollector(
    private val delegate: FlowCollector<Boolean>,
    private val viewerCountSource: DefaultViewerCountDataSource
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val viewerCountEnabled = if (value.eventType in DefaultViewerCountDataSource.viewerCountEvents) {
            if (value.eventType == "phx_reply" && value.status != "error") {
                // A missing or non-Boolean value gives null, so nothing is emitted.
                value.payload["viewers_count_enabled"] as? Boolean
            } else {
                null
            }
        } else {
            null
        }

        if (viewerCountEnabled != null) {
            delegate.emit(viewerCountEnabled)
        }
    }
}
