/*
 * An internal message with an event type, a payload map that allows null values, and an optional
 * status.
 */
package com.zendevia.channelconn.internal

internal data class LivestreamMessage(
    val eventType: String,
    val payload: Map<String, Any?>,
    val status: String?
)
