package com.zendevia.channelconn.chat

import flow.Flow2

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.LivestreamMessageModerator

import java.util.UUID

interface LivestreamChatDataSource {
    val chatEventFlow: Flow2<LivestreamChatMessage>
    val chatEnabledFlow: Flow2<Boolean>
    val chatControlled: Flow2<LivestreamMessageModerator>

    /**
     * The caller supplies the message id; failures come back as a result value.
     */
    suspend fun sendChatMessage(id: UUID, messageText: String): LivestreamChatSendResult
    /**
     * Replaces the moderator source; chatControlled reflects what this flow emits.
     */
    fun setChatControlled(controlledFlow: Flow2<out LivestreamMessageModerator>)
}
