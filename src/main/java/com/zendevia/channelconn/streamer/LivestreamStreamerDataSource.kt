/*
 * Exposes a flow of streamer join, leave, update and reset events.
 */
package com.zendevia.channelconn.streamer

import kotlinx.coroutines.flow.Flow

internal interface LivestreamStreamerDataSource {
    val streamerEventFlow: Flow<LivestreamStreamerEvent>
}
