/*
 * Adapts replayed livestream chat messages and replay actions to the chat repository interface the
 * widget reads from. The messages stream is split by event type: each new event becomes one chat
 * message, and each reset event becomes a whole replacement list. The actions stream is split the
 * same way into pin states, with non-pin actions dropped. Sending is rejected, and loading older
 * messages returns nothing.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data

import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.LivestreamMessageModerator
import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.messages.LivestreamReplayMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatUserType
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.Reply
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.SendChatMessageResult
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import java.util.UUID

/**
 * Both repositories are used only in init to build the flows and are not kept as fields.
 */
internal class ChatMessagesRepositoryReplayImpl(
    messagesRepository: LivestreamReplayMessagesRepository,
    actionsRepository: LivestreamReplayActionsRepository,
) : ChatMessagesRepository {

    override val chatEnabledFlow: Flow<Boolean>

    override val chatMessagesFlow: Flow<ChatMessage>
    override val chatMessagesReset: Flow<List<ChatMessage>>

    override val chatControlledMessagesFlow: Flow<LivestreamMessageModerator>

    override val pinMessageFlow: Flow<PinMessage>

    override val pinMessageReset: Flow<PinMessage>

    init {
        // Emits true once and completes, so replay chat always shows as enabled.
        chatEnabledFlow = flowOf(true)

        // Keeps only new events; each event's single message is mapped on its own.
        chatMessagesFlow = messagesRepository.getMessagesFlow().filterIsInstance<ReplayEvent.NewEvent<LivestreamChatMessage>>()
            .map { event -> mapToChatMessage(event.data) }

        // On a reset the whole previousData list is mapped in its original order, giving
        // collectors a full list to replace what they show.
        chatMessagesReset = messagesRepository.getMessagesFlow().filterIsInstance<ReplayEvent.ResetEvent<LivestreamChatMessage>>()
            .map { event ->
                event.previousData.map { message -> mapToChatMessage(message) }
            }

        // Nothing in this class emits to this flow, so no moderation events come from replay.
        chatControlledMessagesFlow = SingleEventFlow()

        // mapNotNull drops actions that are neither pin nor unpin, so collectors see only
        // pin-state changes.
        pinMessageFlow = actionsRepository.getActionsFlow().filterIsInstance<ReplayEvent.NewEvent<LivestreamReplayAction>>()
            .mapNotNull { event -> mapToPinMessage(event.data) }

        // The last pin or unpin action in previousData sets the state after a reset, so that
        // list's order matters; other action types are skipped, and with no pin action at all the
        // result is Unpinned.
        pinMessageReset = actionsRepository.getActionsFlow().filterIsInstance<ReplayEvent.ResetEvent<LivestreamReplayAction>>()
            .map { event ->
                event.previousData.mapNotNull { action -> mapToPinMessage(action) }
                    .lastOrNull() ?: PinMessage.Unpinned
            }
    }

    /**
     * Copies fields one to one; userType is converted through ChatUserType.from, and a null reply
     * stays null.
     */
    internal fun mapToChatMessage(livestreamMessage: LivestreamChatMessage): ChatMessage {
        return livestreamMessage.run {
            ChatMessage(
                id = id,
                elapsedTime = elapsedTime,
                username = username,
                userType = ChatUserType.from(userType),
                messageText = text,
                reply = reply?.let { reply ->
                    Reply(
                        messageId = reply.messageId,
                        text = reply.text,
                        username = reply.username,
                    )
                },
                privateThreadOwnerId = privateThreadOwnerId,
                insertedAt = insertedAt,
            )
        }
    }

    /**
     * Returns null for any other action type, which the flows above filter out with mapNotNull.
     */
    internal fun mapToPinMessage(livestreamReplayAction: LivestreamReplayAction): PinMessage? {
        return when (livestreamReplayAction) {
            is LivestreamReplayAction.PinMessage -> PinMessage.Pinned(
                message = livestreamReplayAction.messageText,
                username = livestreamReplayAction.username
            )

            is LivestreamReplayAction.UnpinMessage -> PinMessage.Unpinned
            else -> null
        }
    }

    /**
     * Returns an empty list for every elapsedTime.
     */
    override suspend fun loadLatestMessages(elapsedTime: Double): List<ChatMessage> {
        return listOf()
    }

    override suspend fun sendChatMessage(id: UUID, message: String): SendChatMessageResult {
        // Always throws IllegalStateException, so callers must not send while in replay.
        error("Cannot send message on replay!")
    }
}
