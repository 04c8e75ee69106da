/*
 * Adapts the live chat and pin-message data sources to the chat domain repository, turning
 * transport events into ChatMessage and PinMessage values as they pass through the flows. History
 * is fetched on the IO dispatcher from a public and a private endpoint, both bounded by the same
 * elapsed time. The two results are then interleaved by mergeMessages so that each private group
 * sits among the public messages by elapsed time. Sending rejects empty text before reaching the
 * data source and maps every listed transport failure to one connection error.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data

import com.zendevia.channelconn.chat.LivestreamChatDataSource
import com.zendevia.channelconn.chat.LivestreamChatSendResult
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageDataSource
import com.zendevia.channelconn.pinmessage.LivestreamPinMessageEvent
import com.zendevia.common.livestream.LivestreamMessageModerator
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryMessagesApiResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesApi
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages.LivestreamHistoryPrivateMessagesApiResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatUserType
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.Reply
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.SendChatMessageResult
import com.zendevia.utility.SingleEventFlow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

import java.util.TreeSet
import java.util.UUID

/**
 * guestId is only used to scope the private history request, and the pin data source is read once
 * to build pinMessageFlow rather than kept as a property.
 */
internal class ChatMessagesRepositoryLiveImpl(
    private val guestId: String,
    private val livestreamId: String,
    private val livestreamChatDataSource: LivestreamChatDataSource,
    livestreamPinMessageDataSource: LivestreamPinMessageDataSource,
    private val livestreamHistoryMessagesApi: LivestreamHistoryMessagesApi,
    private val livestreamHistoryPrivateMessagesApi: LivestreamHistoryPrivateMessagesApi
) : ChatMessagesRepository {

    override val chatEnabledFlow: Flow<Boolean> = livestreamChatDataSource.chatEnabledFlow

    /**
     * Each incoming chat event becomes one ChatMessage; the raw user type goes through
     * ChatUserType.from, and a missing reply stays null instead of producing an empty Reply.
     */
    override val chatMessagesFlow: Flow<ChatMessage> = livestreamChatDataSource.chatEventFlow
        .map { chatEvent ->
            chatEvent.run {
                ChatMessage(
                    id = id,
                    elapsedTime = elapsedTime,
                    username = username,
                    userType = ChatUserType.from(userType),
                    messageText = text,
                    reply = reply?.let {
                        Reply(
                            messageId = it.messageId,
                            text = it.text,
                            username = it.username
                        )
                    },
                    privateThreadOwnerId = privateThreadOwnerId,
                    insertedAt = insertedAt
                )
            }
        }

    override val chatMessagesReset: Flow<List<ChatMessage>> = SingleEventFlow()

    override val pinMessageFlow: Flow<PinMessage> = livestreamPinMessageDataSource.pinMessageEventFlow
        .map { pinEvent -> pinEvent.mapToPinMessage() }

    override val pinMessageReset: Flow<PinMessage> = SingleEventFlow()

    override val chatControlledMessagesFlow: Flow<LivestreamMessageModerator> = livestreamChatDataSource.chatControlled

    /**
     * A ResetEvent is unwrapped to the event it carries, so a reset produces the same Pinned or
     * Unpinned value as a normal event.
     */
    private fun LivestreamPinMessageEvent.mapToPinMessage(): PinMessage =
        when (this) {
            is LivestreamPinMessageEvent.PinMessageEvent -> toPinMessage(this)
            is LivestreamPinMessageEvent.ResetEvent -> toPinMessage(this.messageEvent)
        }

    /**
     * Load the latest messages from the history endpoint and returns them as a [List].
     *
     * It is merging public and private messages in their correct order.
     *
     */
    override suspend fun loadLatestMessages(elapsedTime: Double): List<ChatMessage> =
        withContext(Dispatchers.IO) {
            // The comparator looks only at the elapsed time, so the set is ordered ascending by
            // time and pollFirst always yields the earliest remaining group.
            val privateMessagesSet = TreeSet<Pair<Double, List<ChatMessage>>>(
                compareBy { it.first }
            )
            // The two history calls run one after the other; a non-Success result from either only
            // drops its share of messages and does not fail the load.
            val chatMessagesResult = livestreamHistoryMessagesApi.getMessages(
                livestreamId = livestreamId,
                until = elapsedTime
            )
            val privateMessagesResult = livestreamHistoryPrivateMessagesApi.getMessages(
                livestreamId = livestreamId,
                until = elapsedTime,
                guestId = guestId
            )

            if (privateMessagesResult is LivestreamHistoryPrivateMessagesApiResult.Success) {
                // groupBy makes each elapsed time a unique key, so no group is lost to the
                // time-only comparator; order inside a group is fixed later by insertedAt.
                privateMessagesResult.messages.entries
                    .groupBy { it.elapsedTime }
                    .forEach { (t, u) ->
                        privateMessagesSet.add(Pair(t, u))
                    }
            }

            val messages = if (chatMessagesResult is LivestreamHistoryMessagesApiResult.Success) {
                chatMessagesResult.messages.entries
            } else {
                emptyList()
            }
            mergeMessages(privateMessagesSet, messages)
        }

    // Each group of private messages goes before the first public message with a later elapsed time.
    private fun mergeMessages(
        privateMessagesWithTimestamp: TreeSet<Pair<Double, List<ChatMessage>>>,
        messages: List<ChatMessage>
    ): List<ChatMessage> = buildList {
        var index = 0
        // Example: public messages at 5 and 10 with private groups at 3, 7 and 12 give p3, pub5,
        // p7, pub10, then p12 from the trailing loop. The test is a strict less-than, so a group
        // with the same time as a public message goes after it.
        while (index < messages.size) {
            val elapsedTime = messages[index].elapsedTime
            val firstRelatedPrivateMessage =
                privateMessagesWithTimestamp.firstOrNull()?.takeIf { it.first < elapsedTime }

            if (firstRelatedPrivateMessage != null) {
                // pollFirst removes the same group firstOrNull just found. index is not advanced,
                // so the same public message is checked again against the next group.
                addAll(
                    privateMessagesWithTimestamp.pollFirst().second.sortedBy { it.insertedAt }
                )
            } else {
                add(messages[index++])
            }
        }
        // Groups left here are at or after the last public message's time, or are every group when
        // the public list is empty.
        while (privateMessagesWithTimestamp.isNotEmpty()) {
            addAll(
                privateMessagesWithTimestamp.pollFirst().second.sortedBy { it.insertedAt }
            )
        }
    }

    private fun toPinMessage(pinMessageEvent: LivestreamPinMessageEvent.PinMessageEvent) =
        when (pinMessageEvent) {
            is LivestreamPinMessageEvent.PinMessageEvent.Pinned ->
                PinMessage.Pinned(
                    message = pinMessageEvent.text,
                    username = pinMessageEvent.username
                )
            is LivestreamPinMessageEvent.PinMessageEvent.Unpinned ->
                PinMessage.Unpinned
        }

    override suspend fun sendChatMessage(id: UUID, message: String): SendChatMessageResult {
        // Only a zero-length string is rejected here; whitespace-only text still goes to the data
        // source.
        if (message.isEmpty()) return SendChatMessageResult.Failed.EmptyChatMessageError

        val result = livestreamChatDataSource.sendChatMessage(id, message).let {
            // The when is exhaustive over the send results, and no-connection, unknown and timeout
            // failures all collapse to ConnectionError, so callers cannot tell them apart.
            when (it) {
                is LivestreamChatSendResult.Success -> SendChatMessageResult.Success
                is LivestreamChatSendResult.Failure.NoConnection,
                is LivestreamChatSendResult.Failure.UnknownError,
                is LivestreamChatSendResult.Failure.TimeOut
                    -> SendChatMessageResult.Failed.ConnectionError
            }
        }

        return result
    }
}
