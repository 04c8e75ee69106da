/*
 * Keeps the pinned chat message's UI state in a StateFlow that is driven by repository flows
 * collected in viewModelScope. Chat-enabled updates change only visibility, while pin and reset
 * events replace the whole state and carry the current visibility over. toggleViewExpansion reads
 * the current state, picks Collapse or Expand, rewrites the state to match and also emits the
 * chosen action on a separate flow for the view.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessage
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PinMessageViewModel(
    chatMessagesRepository: ChatMessagesRepository
) : ViewModel() {

    /**
     * Starts unpinned until the first pin event arrives.
     */
    private val _uiStatesFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState.unpinned())
    val uiStatesFlow: StateFlow<UiState> = _uiStatesFlow

    private val _uiActionsFlow: MutableSharedFlow<UiAction> = SingleEventFlow()
    val uiActionsFlow: SharedFlow<UiAction> = _uiActionsFlow

    init {
        viewModelScope.launch {
            // Only isVisible is copied, so the message and the expansion survive chat being
            // toggled.
            chatMessagesRepository.chatEnabledFlow.collectLatest { isChatViewEnabled ->
                _uiStatesFlow.update { currentState ->
                    currentState.copy(isVisible = isChatViewEnabled)
                }
            }
        }

        chatMessagesRepository.pinMessageFlow
            .onEach { updatePinnedMessageUiState(it) }
            .launchIn(viewModelScope)

        observePinMessageReset(chatMessagesRepository.pinMessageReset)
    }

    /**
     * Reset events go through the same handler as pin events: Pinned collapses and Unpinned
     * clears.
     */
    private fun observePinMessageReset(pinMessageFlow: Flow<PinMessage>) {
        viewModelScope.launch {
            pinMessageFlow.collect {
                updatePinnedMessageUiState(it)
            }
        }
    }

    private fun sendUiAction(action: UiAction) {
        viewModelScope.launch {
            when (action) {
                // The message and username come from the current snapshot and fall back to empty
                // text when null, as in an unpinned state.
                UiAction.Collapse -> _uiStatesFlow.update {
                    UiState.collapsed(it.isVisible, pinnedMessageUiState.message ?: "", pinnedMessageUiState.username ?: "")
                }
                UiAction.Expand -> _uiStatesFlow.update {
                    UiState.expanded(it.isVisible, pinnedMessageUiState.message ?: "", pinnedMessageUiState.username ?: "")
                }
            }
        }
        viewModelScope.launch {
            _uiActionsFlow.emit(action)
        }
    }

    internal fun updatePinnedMessageUiState(pinMessage: PinMessage) {
        when (pinMessage) {
            is PinMessage.Pinned -> {
                // A new pin always shows collapsed, even if the previous message was expanded.
                _uiStatesFlow.update { currentState ->
                    UiState.collapsed(
                        currentState.isVisible,
                        pinMessage.message,
                        pinMessage.username
                    )
                }
            }
            PinMessage.Unpinned -> _uiStatesFlow.update { currentState ->
                UiState.unpinned(
                    currentState.isVisible
                )
            }
        }
    }

    val pinnedMessageUiState: UiState get() = _uiStatesFlow.value

    /**
     * If isExpanded is true, Collapse is sent, which writes a collapsed state and emits Collapse.
     */
    fun toggleViewExpansion() {
        sendUiAction(
            if (pinnedMessageUiState.isExpanded) UiAction.Collapse else UiAction.Expand
        )
    }
}
