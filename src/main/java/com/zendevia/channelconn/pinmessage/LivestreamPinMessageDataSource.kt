/*
 * Exposes a stream of events that pin or unpin a livestream message.
 */
package com.zendevia.channelconn.pinmessage

import kotlinx.coroutines.flow.Flow

internal interface LivestreamPinMessageDataSource {
    val pinMessageEventFlow: Flow<LivestreamPinMessageEvent>
}
