/*
 * Supplies the streamer event flow by wrapping the socket controller's message flow in a
 * StreamerFlow with this data source, and lists the event names LivestreamStreamerMapper accepts.
 */
package com.zendevia.channelconn.internal.streamer

import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.streamer.LivestreamStreamerDataSource
import com.zendevia.channelconn.streamer.LivestreamStreamerEvent
import kotlinx.coroutines.flow.Flow

internal class LivestreamStreamerDataSourceImpl(messageObservable: MessageObservable) : LivestreamStreamerDataSource {
    companion object {
        val supportedEvents = listOf(
            "streamer_join",
            "streamer_leave",
            "update_username",
            "phx_reply"
        )
    }

    /**
     * Requires the MessageObservable to be a LivestreamWebSocketControllerImpl; any other
     * implementation makes construction throw.
     */
    override val streamerEventFlow: Flow<LivestreamStreamerEvent> = StreamerFlow(
        (messageObservable as LivestreamWebSocketControllerImpl).livestreamMessageFlow,
        this
    )
}
