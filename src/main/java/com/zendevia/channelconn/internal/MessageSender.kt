/*
 * Keeps the send side separate from receiving. The call suspends and returns exactly one outcome
 * per message.
 */
package com.zendevia.channelconn.internal

/**
 * Pushes a message on the livestream channel and reports the reply.
 */
internal interface MessageSender {
    suspend fun sendMessage(message: LivestreamMessage): LivestreamMessageResult
}
