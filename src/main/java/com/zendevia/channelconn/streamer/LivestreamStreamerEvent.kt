/*
 * Models streamer changes as events: join, leave and update each carry one streamer through the
 * shared StreamerEvent property, so a consumer can match StreamerEvent and read it without
 * checking the subtype.
 */
package com.zendevia.channelconn.streamer

import com.zendevia.common.livestream.LivestreamStreamer

internal sealed interface LivestreamStreamerEvent {
    sealed interface StreamerEvent : LivestreamStreamerEvent {
        val streamer: LivestreamStreamer

        data class Join(
            override val streamer: LivestreamStreamer,
        ) : StreamerEvent

        data class Leave(
            override val streamer: LivestreamStreamer,
        ) : StreamerEvent

        data class Update(
            override val streamer: LivestreamStreamer,
        ) : StreamerEvent
    }

    /**
     * Holds the whole active set rather than one streamer.
     */
    data class ResetEvent(
        val activeStreamers: Set<LivestreamStreamer>,
    ) : LivestreamStreamerEvent
}
