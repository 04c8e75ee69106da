/*
 * Keeps the receive side separate from sending, so that consumers depend only on the message flow.
 */
package com.zendevia.channelconn.internal

import kotlinx.coroutines.flow.Flow

/**
 * Source of the messages received on the livestream channel.
 */
internal interface MessageObservable {
    val livestreamMessageFlow: Flow<LivestreamMessage>
}
