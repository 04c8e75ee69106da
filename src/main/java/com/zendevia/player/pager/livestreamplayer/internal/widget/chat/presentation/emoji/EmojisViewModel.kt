/*
 * Tracks whether the livestream chat's emoji picker is shown, as a two-value State held in a
 * MutableStateFlow and mapped into an EmojisUiState flow for the view. onToggleVisibility, onHide
 * and onInitialized change visibility. onSendClicked hides the picker. Only if the picker was
 * shown does it send the emoji as a chat message, report it to the host app and log failures.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.SendChatMessageResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.UUID

internal class EmojisViewModel(
    private val videoInfo: VideoInfo,
    private val usernameRepository: UsernameRepository,
    private val chatMessagesRepository: ChatMessagesRepository,
    private val logger: LivestreamLogger,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
) : ViewModel() {

    sealed interface State {
        /**
         * Active maps to a visible EmojisUiState and InActive to a hidden one.
         */
        fun toEmojisUiState(): EmojisUiState =
            when (this) {
                Active -> {
                    EmojisUiState(isVisible = true)
                }
                InActive -> {
                    EmojisUiState(isVisible = false)
                }
            }

        object Active : State

        object InActive : State
    }

    /**
     * Starts hidden, and uiState mirrors every transition made here.
     */
    private val state: MutableStateFlow<State> = MutableStateFlow(State.InActive)

    /**
     * The mapping runs only while the view collects. Before the first mapped value arrives,
     * collectors see a default EmojisUiState.
     */
    val uiState: StateFlow<EmojisUiState> = state
        .map { it.toEmojisUiState() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = EmojisUiState(),
        )

    private fun reportMessageSentToHostApp(messageId: String, text: String) {
        hostAppAnalyticsReporter.report(
            event = LivestreamAnalyticEvent.UserSentChatMessage(
                videoInfo = videoInfo,
                username = usernameRepository.usernameStateFlow.value ?: "",
                messageId = messageId,
                messageText = text,
            ),
        )
    }

    fun onInitialized() {
        state.value = State.InActive
    }

    fun onSendClicked(message: String) {
        state.update {
            when (it) {
                State.Active -> State.InActive
                // Because update is inline, this return exits onSendClicked itself. With the
                // picker hidden, nothing is sent or reported and the state stays as it is.
                State.InActive -> return
            }
        }
        viewModelScope.launch {
            // The same fresh id goes to the repository and, as a string, to the analytics event.
            val messageId = UUID.randomUUID()
            val result: SendChatMessageResult = chatMessagesRepository.sendChatMessage(messageId, message)
            val stringMessageId = messageId.toString()
            // Reporting happens after the send returns, whatever the result, so failed sends are
            // reported too.
            reportMessageSentToHostApp(stringMessageId, message)
            when (result) {
                is SendChatMessageResult.Success -> {
                    // fades out in VM already
                }

                is SendChatMessageResult.Failed.EmptyChatMessageError -> {
                    logger.e("Error sending emoji message: EmptyChatMessageError!")
                }

                SendChatMessageResult.Failed.ConnectionError -> {
                    logger.w("Error sending emoji message: ConnectionError")
                }
            }
        }
    }
    fun onHide() {
        state.update {
            when (it) {
                State.Active -> State.InActive
                // The same non-local return applies here: hiding an already hidden picker leaves
                // the flow untouched.
                State.InActive -> return
            }
        }
    }
    fun onToggleVisibility() {
        state.update {
            when (it) {
                State.Active -> State.InActive
                // Each call flips between shown and hidden.
                State.InActive -> State.Active
            }
        }
    }
}
