/*
 * Turns the repository's boolean pause events into a two-value State, and then into a
 * PausedUiState that says whether the paused indicator is shown. Both flows are collected eagerly
 * in viewModelScope, so they run from construction until the view model is cleared. Each flow
 * starts unpaused until the first event arrives.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.domain.PausedRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class PausedViewModel(
    pausedRepository: PausedRepository
) : ViewModel() {

    private val state: StateFlow<State> = pausedRepository.isPausedStatusEventFlow
        .map { isPaused ->
            if (isPaused) {
                State.Paused
            } else {
                State.UnPaused
            }
        }
        .stateIn(viewModelScope, SharingStarted.Companion.Eagerly, State.UnPaused)

    internal val uiState: StateFlow<PausedUiState> = state
        .map { state ->
            state.toPausedUiState()
        }
        .stateIn(viewModelScope, SharingStarted.Companion.Eagerly, PausedUiState())

    sealed interface State {
        // The when has no else branch, so adding another State implementation stops this from
        // compiling until it is mapped here.
        fun toPausedUiState(): PausedUiState {
            return when (this) {
                UnPaused -> PausedUiState(isPausedVisible = false)
                Paused -> PausedUiState(isPausedVisible = true)
            }
        }

        object UnPaused : State

        object Paused : State
    }

}
