package com.zendevia.channelconn.pinmessage

import flow.Flow2

/**
 * Supplies live pin and unpin events for a livestream as one stream.
 */
internal interface LivestreamPinMessageDataSource {
    val pinMessageEventFlow: Flow2<LivestreamPinMessageEvent>
}
