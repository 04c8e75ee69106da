/*
 * Declares the chat data source: flows carry incoming messages, the chat enabled state, moderation
 * events, pin changes and resets, while suspending calls load the latest messages for an elapsed
 * time and send a message identified by a UUID.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

import com.zendevia.common.livestream.LivestreamMessageModerator
import java.util.UUID
import kotlinx.coroutines.flow.Flow

internal interface ChatMessagesRepository {

    val chatMessagesFlow: Flow<ChatMessage>

    val chatEnabledFlow: Flow<Boolean>

    val chatControlledMessagesFlow: Flow<LivestreamMessageModerator>

    val pinMessageFlow: Flow<PinMessage>

    val pinMessageReset: Flow<PinMessage>

    val chatMessagesReset: Flow<List<ChatMessage>>

    suspend fun loadLatestMessages(elapsedTime: Double): List<ChatMessage>

    suspend fun sendChatMessage(id: UUID, message: String): SendChatMessageResult
}
