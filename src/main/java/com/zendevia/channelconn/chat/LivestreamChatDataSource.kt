/*
 * Defines the chat contract: streams of incoming messages, enabled state and moderators, plus
 * message sending.
 */
package com.zendevia.channelconn.chat

import kotlinx.coroutines.flow.Flow

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.LivestreamMessageModerator

import java.util.UUID

interface LivestreamChatDataSource {
    val chatEventFlow: Flow<LivestreamChatMessage>
    val chatEnabledFlow: Flow<Boolean>
    val chatControlled: Flow<LivestreamMessageModerator>

    /**
     * Suspends until the send finishes, then returns Success or one Failure kind.
     */
    suspend fun sendChatMessage(id: UUID, messageText: String): LivestreamChatSendResult
    /**
     * Accepts a moderator flow from the caller; it is covariant, so subtype flows fit.
     */
    fun setChatControlled(controlledFlow: Flow<out LivestreamMessageModerator>)
}
