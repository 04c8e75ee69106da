/*
 * Exposes announcement state and animation commands to the UI. Text from the repository is folded
 * into the state flow, and the widget is visible only when that text is non-blank. Each change of
 * text also fires a one-off ResetAnimation action. Player state events separately fire
 * PlayAnimation or PauseAnimation, depending on whether the player is playing. Actions go through
 * a shared flow without replay, so only collectors active at the time receive them.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository
import com.zendevia.player.player.Player
import com.zendevia.player.player.observable.PlayerPlaybackObservable
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class AnnouncementViewModel(
    announcementRepository: AnnouncementRepository
) : ViewModel() {

    private val _uiStateFlow = MutableStateFlow(
        AnnouncementUiState()
    )
    internal val uiStateFlow: StateFlow<AnnouncementUiState> = _uiStateFlow
    /**
     * With one buffered slot and DROP_OLDEST, tryEmit never fails or suspends. If a collector
     * lags, only the newest action waits, and with no collector the action is lost.
     */
    private val _uiActionFlow = MutableSharedFlow<AnnouncementUiAction>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    internal val uiActionFlow: Flow<AnnouncementUiAction> = _uiActionFlow

    /**
     * Until this is called, no PlayAnimation or PauseAnimation action is emitted.
     */
    fun setPlaybackObservable(playbackObservable: PlayerPlaybackObservable) {
        playbackObservable.addPlayerStateListener(playbackStateListener)
    }

    private val playbackStateListener = object : StateListener {
        override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
            _uiActionFlow.tryEmit(
                if (player.isPlaying()) AnnouncementUiAction.PlayAnimation
                else AnnouncementUiAction.PauseAnimation
            )
        }
    }

    /**
     * This block sits after the flow fields it reads, so they are initialized before the
     * repository flow starts being collected in viewModelScope.
     */
    init {
        announcementRepository.announcementTextFlow
            .onEach { text ->
                val isTextChanged = _uiStateFlow.value.text != text
                _uiStateFlow.value = _uiStateFlow.value.copy(
                    isVisible = text.isNullOrBlank().not(),
                    text = text
                )
                if (isTextChanged) {
                    _uiActionFlow.tryEmit(AnnouncementUiAction.ResetAnimation)
                }
            }.launchIn(viewModelScope)
    }
}
