/*
 * Offers chat state and chat sending on top of one websocket controller. Three cold flows, for
 * chat-enabled flags, chat messages and moderation actions, each collect the controller's
 * livestreamMessageFlow through a new mapper for every collector, so they share the upstream but
 * keep no state of their own. Sending builds a message event and turns the controller's push
 * result into a LivestreamChatSendResult. The moderation flow can be replaced with
 * setChatControlled, after which later readers of chatControlled get the new flow.
 */
package com.zendevia.channelconn.internal.chat

import com.zendevia.channelconn.chat.LivestreamChatDataSource
import com.zendevia.channelconn.chat.LivestreamChatSendResult
import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.internal.LivestreamWebSocketControllerImpl
import com.zendevia.channelconn.internal.LivestreamWebSocketFailure
import com.zendevia.channelconn.internal.MessageObservable
import com.zendevia.channelconn.internal.MessageSender
import com.zendevia.channelconn.internal.PushNoConnection
import com.zendevia.channelconn.internal.PushTimeout
import com.zendevia.channelconn.internal.LivestreamMessageSuccess
import com.zendevia.common.livestream.LivestreamChatMessage
import com.zendevia.common.livestream.LivestreamMessageModerator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID

/**
 * This event source translates Message events to ChatEvents.
 */
internal class ChatDataSource(
    messageObservable: MessageObservable,
    private val messageSender: MessageSender
) :
    LivestreamChatDataSource {

    /**
     * Each property cast requires messageObservable to be a LivestreamWebSocketControllerImpl,
     * otherwise construction throws ClassCastException.
     */
    override val chatEnabledFlow: Flow<Boolean> =
        (messageObservable as LivestreamWebSocketControllerImpl).livestreamMessageFlow.mapChatEnabledEvents()

    override val chatEventFlow: Flow<LivestreamChatMessage> =
        (messageObservable as LivestreamWebSocketControllerImpl).livestreamMessageFlow.mapChatEvents()

    /**
     * Starts as moderation events mapped from the socket; after setChatControlled, code that read
     * the property earlier still holds the old flow.
     */
    override var chatControlled: Flow<LivestreamMessageModerator> =
        (messageObservable as LivestreamWebSocketControllerImpl).livestreamMessageFlow.mapLikeEvents()
        private set

    override fun setChatControlled(controlledFlow: Flow<out LivestreamMessageModerator>) {
        chatControlled = controlledFlow
    }

    /**
     * Sends a message event whose payload holds the text and the caller's uuid under message_id,
     * with no status. The controller's result is then mapped to one send outcome, and a socket
     * failure keeps its cause.
     */
    override suspend fun sendChatMessage(uuid: UUID, text: String): LivestreamChatSendResult {
        val message = LivestreamMessage(
            eventType = "message", payload = mapOf(
                "text" to text,
                "message_id" to uuid
            ), status = null
        )
        val result =
            (messageSender as LivestreamWebSocketControllerImpl).sendMessage(message)

        // This when has no else branch, so the compiler accepts it only if these four types cover
        // every possible result, and a new result type would stop compilation here.
        return when (result) {
            is LivestreamMessageSuccess -> LivestreamChatSendResult.Success
            is LivestreamWebSocketFailure -> LivestreamChatSendResult.Failure.UnknownError(result.cause)
            is PushNoConnection -> LivestreamChatSendResult.Failure.NoConnection
            is PushTimeout -> LivestreamChatSendResult.Failure.TimeOut
        }
    }

    // Each of the helpers below wraps every collector of the returned flow in the matching mapper.
    private fun Flow<LivestreamMessage>.mapLikeEvents(): Flow<LivestreamMessageModerator> {
        val upstream = this
        return object : Flow<LivestreamMessageModerator> {
            override suspend fun collect(collector: FlowCollector<LivestreamMessageModerator>) {
                upstream.collect(ChatModerationFlow(collector, this@ChatDataSource))
            }
        }
    }

    private fun Flow<LivestreamMessage>.mapChatEvents(): Flow<LivestreamChatMessage> {
        val upstream = this
        return object : Flow<LivestreamChatMessage> {
            override suspend fun collect(collector: FlowCollector<LivestreamChatMessage>) {
                upstream.collect(ChatMessageFlow(collector, this@ChatDataSource))
            }
        }
    }

    private fun Flow<LivestreamMessage>.mapChatEnabledEvents(): Flow<Boolean> {
        val upstream = this
        return object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                upstream.collect(ChatEnabledEventFlow(collector, this@ChatDataSource))
            }
        }
    }

    companion object {
        /**
         * ChatMessageFlow maps both of these types into chat messages in the same way.
         */
        val chatMessageTypes = listOf("message", "private_message")
    }
}
