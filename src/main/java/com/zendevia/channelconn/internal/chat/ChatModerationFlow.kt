/*
 * Maps moderation events to LivestreamMessageModerator values. A delete_message event yields a
 * delete that carries only the message id, and an undelete_message event yields an undelete that
 * carries the restored content. Any other event type emits nothing. Fields are read with hard
 * casts, so a moderation event that is missing one of them, or whose elapsed_time is not a Double,
 * throws out of collect.
 */
package com.zendevia.channelconn.internal.chat

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.common.livestream.LivestreamMessageModerator
import kotlinx.coroutines.flow.FlowCollector

internal class ChatModerationFlow(
    private val downstream: FlowCollector<LivestreamMessageModerator>,
    private val dataSource: ChatDataSource
) : FlowCollector<LivestreamMessage> {

    override suspend fun emit(message: LivestreamMessage) {
        val moderatedMessage = when (message.eventType) {
            "delete_message" -> LivestreamMessageModerator.ChatDeleteMessage(
                id = message.payload["id"] as String
            )
            "undelete_message" -> LivestreamMessageModerator.ChatUnDeleteMessage(
                id = message.payload["id"] as String,
                elapsedTime = message.payload["elapsed_time"] as Double,
                username = message.payload["username"] as String,
                userType = message.payload["user_type"] as String,
                text = message.payload["text"] as String,
            )
            else -> null
        }

        if (moderatedMessage != null) {
            downstream.emit(moderatedMessage)
        }
    }
}
