/*
 * Maintains a livestream chat panel's list of message items and its UI state. At construction it
 * starts several coroutines in viewModelScope. One loads the latest messages for the stream's
 * current elapsed time, and another appends batched new messages. Others apply moderator deletes
 * and undeletes and replace the list on resets. Each path mutates the shared MessageSource and
 * then republishes its snapshot on messagesFlow. New and reset messages raise a missed-message
 * count that onMarkAsReadMissingMessages clears while restoring auto-scroll, and the expand,
 * collapse and scroll calls only rewrite the UI state.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.feed.Streamable
import com.zendevia.common.livestream.LivestreamMessageModerator
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper
import com.zendevia.player.pager.livestreamplayer.internal.utils.chunked
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatUserType
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView.MessageItem
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ChatMessagesViewModel(
    private val streamable: Streamable,
    chatMessagesRepository: ChatMessagesRepository,
    private val isReplay: Boolean,
    private val timeHelper: TimeHelper,
) : ViewModel() {

    /**
     * The missed-message indicator is enabled only for live streams, never for replays, and is
     * read each time updateMissedMessagesViewUiState builds a new state.
     */
    private fun enableMissingMessages() = !isReplay

    private val _messagesFlow = MutableStateFlow(emptyList<MessageItem>())
    private val _actionsFlow = SingleEventFlow<UiAction>()

    /**
     * Shared by every collector below; after each mutation the collector publishes a fresh
     * getMessages() snapshot so observers never see the source itself.
     */
    private var messageSource = MessageSource()

    /**
     * Replays start in the replay layout and live streams start expanded; either state is then
     * changed only through copies and the factory methods.
     */
    private val _chatMessageUiStateFlow = MutableStateFlow(
        if (isReplay) {
            ChatMessageViewUiState.replay()
        } else {
            ChatMessageViewUiState.expanded()
        }
    )

    // Scrolling up turns auto-scroll off until the messages are marked as read again.
    val isAutoScrollable: Boolean
        get() = _chatMessageUiStateFlow.value.isAutoScrollable && isAutoScrollAlwaysOn

    internal val messagesFlow by this::_messagesFlow
    val chatMessageUiStateFlow: StateFlow<ChatMessageViewUiState> by this::_chatMessageUiStateFlow
    internal val actionsFlow: Flow<UiAction> by this::_actionsFlow

    /**
     * Each call starts its own coroutine in viewModelScope, so all of them are cancelled together
     * when the view model is cleared.
     */
    init {
        launchCollectChatEnabled(chatMessagesRepository)
        launchLoadMessageList(chatMessagesRepository)
        launchCollectBufferedChatMessages(chatMessagesRepository)
        launchCollectControlledMessages(chatMessagesRepository)
        observeMessagesReset(chatMessagesRepository.chatMessagesReset)
    }

    private fun launchCollectChatEnabled(chatMessagesRepository: ChatMessagesRepository) {
        viewModelScope.launch {
            chatMessagesRepository.chatEnabledFlow
                .collectLatest { isEnabled ->
                    _chatMessageUiStateFlow.update { state ->
                        state.copy(isVisible = isEnabled)
                    }
                }
        }
    }

    private fun launchLoadMessageList(chatMessagesRepository: ChatMessagesRepository) {
        viewModelScope.launch {
            // The history request is anchored to how far into the stream we are; for a stream that
            // started 90 s ago, liveDuration is 90000 ms and elapsedTime is about 90.0 seconds.
            val messages = chatMessagesRepository.loadLatestMessages(elapsedTime)
            // Loaded history goes through insertMessageList, while live batches use
            // appendMessageList.
            messageSource.insertMessageList(messages.map { mapToMessageItem(it) })
            _messagesFlow.value = messageSource.getMessages()
        }
    }

    private fun launchCollectBufferedChatMessages(chatMessagesRepository: ChatMessagesRepository) {
        // Nulls are dropped and everything above flowOn runs on Dispatchers.Default. If the
        // collector falls behind, the buffer keeps at most 200 messages and discards the oldest.
        // chunked then hands over lists of up to 200 messages, using a 400 ms check interval, so a
        // burst is applied as one list update instead of one per message.
        chatMessagesRepository.chatMessagesFlow.filterNotNull()
            .flowOn(Dispatchers.Default)
            .buffer(NEW_MESSAGE_BUFFER_CAPACITY, BufferOverflow.DROP_OLDEST)
            .chunked(maxSize = NEW_MESSAGE_BUFFER_CAPACITY, checkIntervalMillis = NEW_MESSAGE_CHECK_INTERVAL)
            .onEach {
                messageSource.appendMessageList(it.map { mapToMessageItem(it) })
                _messagesFlow.value = messageSource.getMessages()
                // The count grows by the batch size, so a batch of 5 on top of 3 unread shows 8.
                updateMissedMessagesViewUiState(newMessages = it.size)
            }
            .launchIn(viewModelScope)
    }

    private fun launchCollectControlledMessages(chatMessagesRepository: ChatMessagesRepository) {
        chatMessagesRepository.chatControlledMessagesFlow.filterNotNull()
            .onEach { message ->
                when (message) {
                    is LivestreamMessageModerator.ChatDeleteMessage -> {
                        messageSource.removeMessageById(message.id)
                        _messagesFlow.value = messageSource.getMessages()
                    }

                    is LivestreamMessageModerator.ChatUnDeleteMessage -> {
                        // An undeleted message is rebuilt as a ChatMessage from the moderator
                        // event's fields and mapped like any other message before recoverMessage
                        // restores it.
                        val messageItem = mapToMessageItem(
                            chatMessage = ChatMessage(
                                id = message.id,
                                elapsedTime = message.elapsedTime,
                                username = message.username,
                                userType = ChatUserType.from(message.userType),
                                messageText = message.text
                            )
                        )

                        messageSource.recoverMessage(messageItem)
                        _messagesFlow.value = messageSource.getMessages()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Converts a domain message into a list item, nesting its reply if it has one and picking the
     * icon from the sender's user type.
     */
    private fun mapToMessageItem(chatMessage: ChatMessage): MessageItem {
        val replyItem = chatMessage.reply?.let {
            MessageItem.Reply(
                messageId = it.messageId,
                text = it.text,
                username = it.username
            )
        }
        return MessageItem(
            id = chatMessage.id,
            username = chatMessage.username,
            message = chatMessage.messageText,
            elapsedTime = chatMessage.elapsedTime,
            iconRes = getUserIcon(userType = chatMessage.userType),
            privateThreadOwnerId = chatMessage.privateThreadOwnerId,
            reply = replyItem,
        )
    }

    /**
     * A reset replaces the whole list rather than appending to it. Only the last 1000 messages are
     * kept, so a reset carrying 1500 keeps messages 501 to 1500. An empty reset clears the list
     * but leaves the missed count unchanged.
     */
    private fun observeMessagesReset(messageFlow: Flow<List<ChatMessage>>) {
        viewModelScope.launch {
            messageFlow.filterNotNull().collect { messages ->
                val messagesItems = messages
                    .takeLast(RESET_MESSAGE_BUFFER_CAPACITY)
                    .map { mapToMessageItem(it) }
                messageSource.clearAndAppend(messagesItems)
                _messagesFlow.value = messageSource.getMessages()
                if (messagesItems.isNotEmpty())
                    updateMissedMessagesViewUiState(newMessages = messagesItems.size)
            }
        }
    }

    /**
     * Rebuilds the indicator state from the previous count plus newMessages; enableMissingMessages
     * is recomputed each time, so after a mark-as-read it turns back on for live streams.
     */
    private fun updateMissedMessagesViewUiState(newMessages: Int) {
        val previousMessages = _chatMessageUiStateFlow.value
            .missedMessagesViewUiState
            .numberOfMissedMessages
        _chatMessageUiStateFlow.value = _chatMessageUiStateFlow.value.copy(
            missedMessagesViewUiState = MissedMessageViewUiState(
                enableMissingMessages = enableMissingMessages(),
                numberOfMissedMessages = previousMessages + newMessages
            )
        )
    }

    /**
     * Converts the live duration from milliseconds into seconds with microsecond precision through
     * timeHelper.
     */
    private val elapsedTime: Double
        get() = timeHelper.millisToSecondsAndMicrosecondsPrecision(milliseconds = liveDuration - 0)

    private val liveDuration: Long
        get() {
            // Falls back to 0 when the stream has no start string or it cannot be parsed. A start
            // at 10:00:00 with now at 10:02:30 gives 150000 ms.
            return streamable.startedAtStr?.let { startedAtString ->
                timeHelper.parseUTCDate(date = startedAtString)?.let { startedAtValue ->
                    val now = timeHelper.currentTime()
                    now - startedAtValue.time
                }
            } ?: 0L
        }

    /**
     * Only moderators and hosts get a badge icon; every other user type maps to null.
     */
    private fun getUserIcon(userType: ChatUserType): Int? {
        return when (userType) {
            ChatUserType.MODERATOR -> R.drawable.fw_livestream_player__ic_chat_moderator
            ChatUserType.HOST -> R.drawable.fw_livestream_player__ic_chat_host
            else -> null
        }
    }

    /**
     * Together with the state's isAutoScrollable flag this decides isAutoScrollable, and both must
     * be true.
     */
    private val isAutoScrollAlwaysOn: Boolean
        get() = _chatMessageUiStateFlow.value.isAutoScrollAlwaysOn

    /**
     * A no-op if already expanded; otherwise a fresh expanded state keeps visibility and the
     * missed-message state, and every other field takes the factory's value.
     */
    fun onExpand() {
        _chatMessageUiStateFlow.update { state ->
            if (state.isExpanded) state else
                ChatMessageViewUiState.expanded(
                    isVisible = state.isVisible,
                    missedMessagesViewUiState = state.missedMessagesViewUiState
                )
        }
    }

    /**
     * Mirrors onExpand: it only builds a collapsed state when currently expanded, carrying over
     * visibility and the missed-message state.
     */
    fun onCollapse() {
        _chatMessageUiStateFlow.update { state ->
            if (!state.isExpanded) state else
                ChatMessageViewUiState.collapsed(
                    isVisible = state.isVisible,
                    missedMessagesViewUiState = state.missedMessagesViewUiState
                )
        }
    }

    /**
     * Only onMarkAsReadMissingMessages sets this flag back to true.
     */
    fun onScrollUp() {
        _chatMessageUiStateFlow.value = _chatMessageUiStateFlow.value.copy(
            isAutoScrollAlwaysOn = false
        )
    }

    /**
     * Zeroes the count and hides the indicator in one copy, so the view does not see a partly
     * reset state.
     */
    fun onMarkAsReadMissingMessages() {
        _chatMessageUiStateFlow.value = _chatMessageUiStateFlow.value.copy(
            missedMessagesViewUiState = MissedMessageViewUiState(
                enableMissingMessages = false,
                numberOfMissedMessages = 0
            ),
            isAutoScrollAlwaysOn = true
        )
    }

    /**
     * Emits without suspending; the Boolean result of tryEmit is not checked.
     */
    fun sendUiAction(action: UiAction) {
        _actionsFlow.tryEmit(action)
    }

    companion object {
        /**
         * Interval in milliseconds passed to chunked; the two capacities bound live batches and
         * reset lists respectively.
         */
        const val NEW_MESSAGE_CHECK_INTERVAL = 400L
        const val NEW_MESSAGE_BUFFER_CAPACITY = 200
        const val RESET_MESSAGE_BUFFER_CAPACITY = 1000
    }
}
