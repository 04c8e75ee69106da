/*
 * Holds whether the emoji picker of a livestream chat is shown, and sends chosen emoji messages. A
 * private MutableStateFlow of State is mapped into uiState, which collects eagerly in
 * viewModelScope and starts from a default EmojisUiState. onHide, onSendClicked and
 * onToggleVisibility change the state in compare-and-set retry loops, which reread the value
 * whenever another writer got in between. onSendClicked first offers the message to the host's
 * interaction listener, and sends it through the repository only when that listener is absent or
 * returns false.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.livestream.LivestreamAnalyticEvent
import com.zendevia.player.pager.livestreamplayer.Livestream
import com.zendevia.player.pager.livestreamplayer.internal.LivestreamImpl
import com.zendevia.player.pager.livestreamplayer.internal.log.LivestreamLogger
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.SendChatMessageResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.util.UUID

internal class EmojisViewModelV2(
    private val videoInfo: VideoInfo,
    private val usernameRepository: UsernameRepository,
    private val chatMessagesRepository: ChatMessagesRepository,
    private val logger: LivestreamLogger,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
    private val livestreamImpl: LivestreamImpl
) : ViewModel() {

    private val state = MutableStateFlow<State>(State.InActive)
    val uiState: StateFlow<EmojisUiState> = state
        .map { it.toEmojisUiState() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, EmojisUiState())

    /**
     * The username falls back to an empty string when the repository holds none.
     */
    private fun reportMessageSentToHostApp(msgId: String, msg: String) {
        hostAppAnalyticsReporter.report(
            event = LivestreamAnalyticEvent.UserSentChatMessage(
                videoInfo = videoInfo,
                username = usernameRepository.usernameStateFlow.value ?: "",
                messageId = msgId,
                messageText = msg
            )
        )
    }

    internal sealed interface State {

        object Active : State
        object InActive : State

        fun toEmojisUiState(): EmojisUiState = when (this) {
            Active -> EmojisUiState(isVisible = true)
            InActive -> EmojisUiState(isVisible = false)
        }
    }

    fun onHide() {
        // The loop repeats only when another writer changed the state between the read and the
        // compareAndSet; an already InActive state returns without writing.
        while (true) {
            val currentState = state.value
            when (currentState) {
                State.Active -> {
                    if (state.compareAndSet(
                            expect = currentState,
                            update = State.InActive
                        )
                    ) break
                }

                State.InActive -> return
            }
        }
    }

    fun onInitialized() {
        // Unlike the other entry points, this is a plain write that resets to InActive whatever
        // the current value.
        state.value = State.InActive
    }

    fun onSendClicked(message: String) {
        // One UUID identifies the message for the listener, the repository and the analytics
        // report.
        val uuid = UUID.randomUUID()
        val chatMessage = Livestream.ChatMessage(
            usernameRepository.usernameStateFlow.value ?: "",
            uuid.toString(),
            message
        )

        // A null listener counts as not handled, so the default path sends the message.
        val onUserSendMessage = livestreamImpl.interactionListener?.onUserSendMessage(
            videoInfo = videoInfo,
            message = chatMessage
        ) ?: false
        // When the listener returns true, nothing else happens: the state is untouched and no send
        // or report follows.
        if (!onUserSendMessage) {
            while (true) {
                val currentState = state.value
                when (currentState) {
                    State.Active -> if (state.compareAndSet(
                            expect = currentState,
                            update = State.InActive
                        )
                    ) break

                    // A send while the picker is already InActive returns here, before the
                    // coroutine is launched, so no message is sent or reported.
                    State.InActive -> return
                }
            }
            viewModelScope.launch {
                val result = chatMessagesRepository.sendChatMessage(uuid, message)
                // The report is made once the send returns, whether it succeeded or failed.
                reportMessageSentToHostApp(
                    msgId = uuid.toString(),
                    msg = message
                )
                // Success is ignored; an empty-message failure is logged as an error and a
                // connection failure as a warning.
                when (result) {
                    is SendChatMessageResult.Success -> Unit
                    is SendChatMessageResult.Failed.EmptyChatMessageError -> logger.e("Error sending emoji message: EmptyChatMessageError!")
                    SendChatMessageResult.Failed.ConnectionError -> logger.w("Error sending emoji message: ConnectionError")
                }
            }
        }
    }

    fun onToggleVisibility() {
        while (true) {
            val currentState = state.value
            // For example, from Active the target is InActive; if another call flipped the state
            // after this read, compareAndSet fails and the target is recomputed from the new
            // value, so two toggles never collapse into one.
            val newState = when (currentState) {
                State.Active -> State.InActive
                State.InActive -> State.Active
            }

            if (state.compareAndSet(
                    expect = currentState,
                    update = newState
                )
            ) break
        }
    }
}
