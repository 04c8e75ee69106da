/*
 * Reports whether chat is enabled. For each phx_reply whose status is not error, the boolean under
 * chat_enabled is emitted downstream. Replies without that key or with a non-boolean value emit
 * nothing, and so do all other event types.
 */
package com.zendevia.channelconn.internal.chat

import com.zendevia.channelconn.internal.LivestreamMessage
import kotlinx.coroutines.flow.FlowCollector

internal class ChatEnabledEventFlow(
    private val downstream: FlowCollector<Boolean>,
    private val dataSource: ChatDataSource
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(message: LivestreamMessage) {
        var chatEnabled: Boolean? = null

        when (message.eventType) {
            PHX_REPLY_TYPE -> {
                if (message.eventType == PHX_REPLY_TYPE && message.status != ERROR_STATUS) {
                    // A value such as the string "true" fails the safe cast and is skipped.
                    chatEnabled = message.payload[CHAT_ENABLED_KEY] as? Boolean
                }
            }
        }

        chatEnabled?.let { downstream.emit(it) }
    }

    private companion object {
        const val PHX_REPLY_TYPE = "phx_reply"
        const val CHAT_ENABLED_KEY = "chat_enabled"
        const val ERROR_STATUS = "error"
    }
}
