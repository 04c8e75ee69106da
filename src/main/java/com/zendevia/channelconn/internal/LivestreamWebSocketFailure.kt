/*
 * A failed send result holding a cause text and the error copied as a livestream message.
 */
package com.zendevia.channelconn.internal

internal data class LivestreamWebSocketFailure(
    val cause: String,
    val responseMessage: LivestreamMessage,
) : LivestreamMessageResult {
    override fun toString(): String {
        return "WebSocketFailure(cause=$cause, responseMessage=$responseMessage)"
    }
}
