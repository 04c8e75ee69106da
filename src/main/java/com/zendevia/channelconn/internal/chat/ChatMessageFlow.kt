/*
 * Builds a LivestreamChatMessage from each message or private_message event and passes it
 * downstream; other event types are dropped. Required fields are read with hard casts, so an event
 * that lacks id, elapsed_time, inserted_at, username, user_type or text, or has another type
 * there, throws out of collect. For example, an Int such as 5 in elapsed_time fails the Double
 * cast. The private thread owner is optional and becomes null when it is not a string.
 */
package com.zendevia.channelconn.internal.chat

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.Reply
import kotlinx.coroutines.flow.FlowCollector

internal class ChatMessageFlow(
    private val downstream: FlowCollector<LivestreamChatMessage>,
    private val dataSource: ChatDataSource
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(message: LivestreamMessage) {
        var chatMessage: LivestreamChatMessage? = null

        if (message.eventType in ChatDataSource.chatMessageTypes) {
            @Suppress("UNCHECKED_CAST")
            val reply = message.payload["reply"] as? Map<String, Any>

            chatMessage = LivestreamChatMessage(
                id = message.payload["id"] as String,
                elapsedTime = message.payload["elapsed_time"] as Double,
                insertedAt = message.payload["inserted_at"] as String,
                username = message.payload["username"] as String,
                userType = message.payload["user_type"] as String,
                text = message.payload["text"] as String,
                reply = reply?.run {
                    // A reply object becomes a Reply whose missing fields default to empty
                    // strings; values are turned into text with toString, so a numeric message_id
                    // of 42 gives "42".
                    Reply(
                        messageId = this["message_id"]?.toString() ?: "",
                        text = this["text"]?.toString() ?: "",
                        username = this["username"]?.toString() ?: ""
                    )
                },
                privateThreadOwnerId = message.payload["private_thread_owner_id"] as? String
            )
        }

        chatMessage?.let { downstream.emit(it) }
    }
}
