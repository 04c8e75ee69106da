package com.zendevia.channelconn.streamer

import Im.f_2

/**
 * Exposes streamer join, leave, update and reset events as a stream.
 */
internal interface LivestreamStreamerDataSource {
    val streamerEventFlow: f_2<LivestreamStreamerEvent>
}
