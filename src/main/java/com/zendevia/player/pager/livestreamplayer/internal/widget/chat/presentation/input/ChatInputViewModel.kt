/*
 * Backs the livestream chat input by keeping a ChatInputUiState in step with the repository's
 * username and chat-enabled flag, and by routing outgoing messages. On init, three coroutines in
 * viewModelScope collect the username, username-update events and chat availability until the
 * ViewModel is cleared. A send is first offered to the host's interaction listener. Only when the
 * listener does not take it does the message go through ChatMessagesRepository and get reported to
 * analytics. An empty-message failure becomes a one-off action for the view.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent
import com.zendevia.common.player.PlayerVersion
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.SendChatMessageResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

internal class ChatInputViewModel(
    private val playerVersion: PlayerVersion,
    private val videoInfo: VideoInfo,
    private val usernameRepository: UsernameRepository,
    private val chatMessagesRepository: ChatMessagesRepository,
    private val logger: LivestreamLogger,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
    private val livestreamImpl: LivestreamImpl
) : ViewModel() {

    sealed interface Action {
        object ShowEmptyMessageError : Action
    }

    private val _actionFlow: MutableSharedFlow<Action> = SingleEventFlow()
    val actionFlow: SharedFlow<Action> = _actionFlow

    /**
     * Holds ChatInputUiState defaults until the collectors below push the first username and
     * visibility values.
     */
    private val _uiState: MutableStateFlow<ChatInputUiState> = MutableStateFlow(ChatInputUiState())
    val uiState: StateFlow<ChatInputUiState> = _uiState

    init {
        viewModelScope.launch {
            usernameRepository.usernameStateFlow.collectLatest { username ->
                _uiState.update { it.copy(username = username) }
            }
        }

        viewModelScope.launch {
            usernameRepository.usernameEventStateFlow.collectLatest { event ->
                event?.let {
                    // The error and success checks are evaluated independently for the same event,
                    // and each notifies only when updateUsernameListener is set. A null event is
                    // skipped, and a missing errorUsername is passed as an empty string.
                    if (livestreamImpl.isUpdateUsernameError(it.isSame, it.error)) {
                        livestreamImpl.updateUsernameListener?.onUsernameUpdateFailed(
                            videoInfo = videoInfo,
                            username = it.errorUsername ?: "",
                            error = it.error
                        )
                    }
                    if (livestreamImpl.isUpdateUsernameSuccess(it.isSame, it.error)) {
                        livestreamImpl.updateUsernameListener?.onUsernameUpdateSuccessfully(
                            videoInfo = videoInfo,
                            username = it.username
                        )
                    }
                }
            }
        }

        viewModelScope.launch {
            chatMessagesRepository.chatEnabledFlow.collectLatest { chatEnabled ->
                _uiState.update { it.copy(isVisible = chatEnabled) }
            }
        }
    }

    /**
     * Reads the username when the report is built, so a null username becomes an empty string.
     */
    private fun reportMessageSentToHostApp(msgId: String, msg: String) {
        hostAppAnalyticsReporter.report(
            LivestreamAnalyticEvent.UserSentChatMessage(
                videoInfo = videoInfo,
                username = usernameRepository.usernameStateFlow.value ?: "",
                messageId = msgId,
                messageText = msg
            )
        )
    }

    fun onSendClicked(message: String): Boolean {
        // The same id goes into the host-facing ChatMessage, the repository send and the analytics
        // report.
        val msgId = UUID.randomUUID()
        val chatMessage = Livestream.ChatMessage(
            username = usernameRepository.usernameStateFlow.value
                ?: "",
            messageId = msgId.toString(),
            text = message,
        )
        // On V1 the listener is never asked. Otherwise a missing listener yields null, and null ==
        // true is false, so the message goes to the repository.
        val interactionHandled =
            playerVersion != PlayerVersion.V1 && (livestreamImpl.interactionListener?.onUserSendMessage(
                videoInfo = videoInfo,
                message = chatMessage,
            ) == true)
        // Returns false when the host took the message and true once the repository send is
        // launched. The send's outcome is handled later and is not reflected in this return value.
        if (interactionHandled) {
            return false
        }
        viewModelScope.launch {
            val result = chatMessagesRepository.sendChatMessage(msgId, message)
            // The report is made after the send finishes, whatever the result, including failures.
            reportMessageSentToHostApp(msgId.toString(), message)
            when (result) {
                is SendChatMessageResult.Success -> Unit

                is SendChatMessageResult.Failed.EmptyChatMessageError -> {
                    _actionFlow.tryEmit(Action.ShowEmptyMessageError)
                }

                // ConnectionError is matched by equality rather than with is. Failure kinds not
                // listed fall to else and are ignored.
                SendChatMessageResult.Failed.ConnectionError -> {
                    logger.e("Error sending chat message")
                }

                else -> Unit
            }
        }
        return true
    }
}
