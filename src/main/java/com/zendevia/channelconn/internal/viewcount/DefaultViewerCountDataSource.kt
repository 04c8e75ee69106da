package com.zendevia.channelconn.internal.viewcount

import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.viewercount.LivestreamViewerCountDataSource
import com.zendevia.channelconn.viewercount.LivestreamViewerCountEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A default implementation of [LivestreamViewerCountDataSource] for receiving and processing viewer count related
 * information from the WebSocket connection.
 *
 * This implementation interprets incoming messages to emit viewer count events and states, including when viewer counts
 * are enabled/disabled and the current count updates.
 *
 * @param messageObservable The message publisher from a WebSocket connection.
 */
internal class DefaultViewerCountDataSource(
    messageObservable: MessageObservable
) : LivestreamViewerCountDataSource {
    /**
     * viewerCountEvents lists every event type these collectors read; a type absent here is
     * filtered out before any payload parsing.
     */
    internal companion object {
        val viewerCountEvents = listOf("join_batch", "phx_reply")
    }

    override val viewerCountEnabledFlow: Flow<Boolean>

    override val viewerCountEventFlow: Flow<LivestreamViewerCountEvent>

    /**
     * messageObservable must be a LivestreamWebSocketControllerImpl or construction throws
     * ClassCastException.
     */
    init {
        val messageFlow = (messageObservable as LivestreamWebSocketControllerImpl).livestreamMessageFlow
        // Both flows are cold and share one messageFlow, so each collector runs its own collection
        // and sees the same messages independently.
        viewerCountEnabledFlow = object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                messageFlow.collect(ViewerCountEnabledCollector(collector, this@DefaultViewerCountDataSource))
            }
        }
        viewerCountEventFlow = object : Flow<LivestreamViewerCountEvent> {
            override suspend fun collect(collector: FlowCollector<LivestreamViewerCountEvent>) {
                messageFlow.collect(ViewerCountEventCollector(collector, this@DefaultViewerCountDataSource))
            }
        }
    }
}
