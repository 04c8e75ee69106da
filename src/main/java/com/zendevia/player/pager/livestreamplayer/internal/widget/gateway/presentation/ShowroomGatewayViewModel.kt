/*
 * Tracks the unlock state of one password-gated showroom for one embedded player and exposes it as
 * a StateFlow for the UI. The starting state comes from the repository and the current
 * picture-in-picture mode. Two collectors started in init then keep it current: one moves to
 * Unlocked when this id joins the repository's unlocked set, the other refreshes the Locked pip
 * flag. onEnterClicked runs the password check and writes its result into the same state.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.domain.ShowroomGatewayRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.domain.model.ShowroomGatewayUnlockResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ShowroomGatewayViewModel(
    private val embedInstanceId: String,
    private val id: String,
    private val repository: ShowroomGatewayRepository,
    private val pipObservable: PipObservable,
) : ViewModel() {

    /**
     * An id the repository already reports as unlocked starts as Unlocked(true); otherwise the
     * gate starts Locked with the current pip mode for this embed instance.
     */
    private val _uiState = MutableStateFlow<UiState>(
        if (repository.isUnlocked(id)) {
            UiState.Unlocked(wasUnlockedBefore = true)
        } else {
            UiState.Locked(isPip = pipObservable.isInPipMode(embedInstanceId))
        },
    )

    val uiState: StateFlow<UiState> = _uiState

    init {
        viewModelScope.launch {
            // This only ever moves to Unlocked; an id missing from a later emission never relocks
            // the gate.
            repository.unlockedIdsStateFlow.collectLatest { unlockedIds ->
                if (unlockedIds.contains(id)) {
                    _uiState.value = UiState.Unlocked(wasUnlockedBefore = true)
                }
            }
        }
        viewModelScope.launch {
            pipObservable.isInPipModeStateFlow.collectLatest { isPip ->
                if (pipObservable.embedInstanceId != embedInstanceId) {
                    return@collectLatest
                }
                _uiState.update {
                    when (it) {
                        // A pip change while Checking or showing an error resets to Locked, but a
                        // running unlock call still writes its own result when it finishes.
                        UiState.Checking,
                        UiState.Error.UnknownError,
                        UiState.Error.WrongPassword,
                        is UiState.Locked,
                        -> UiState.Locked(isPip)
                        is UiState.Unlocked -> it
                    }
                }
            }
        }
    }

    /**
     * Only an empty password is rejected here, and the repository is never called for it.
     */
    private fun validatePassword(password: String) = password.isNotEmpty()

    fun onEnterClicked(password: String) {
        if (!validatePassword(password)) {
            _uiState.value = UiState.Error.WrongPassword
            return
        }
        // Checking is set before the coroutine starts, so the UI leaves the error or locked state
        // at once.
        _uiState.value = UiState.Checking
        viewModelScope.launch {
            // Any UnknownError payload is dropped, and every unknown failure maps to the single
            // UnknownError state.
            val newUiState = when (repository.unlockGateway(id, password)) {
                ShowroomGatewayUnlockResult.Unlocked -> UiState.Unlocked(wasUnlockedBefore = false)
                ShowroomGatewayUnlockResult.Error.WrongPassword -> UiState.Error.WrongPassword
                is ShowroomGatewayUnlockResult.Error.UnknownError -> UiState.Error.UnknownError
            }
            _uiState.value = newUiState
        }
    }

    internal sealed interface UiState {
        data class Locked(val isPip: Boolean) : UiState
        object Checking : UiState
        sealed interface Error : UiState {
            object WrongPassword : Error
            object UnknownError : Error
        }

        /**
         * [wasUnlockedBefore] is true when the gateway was already unlocked,
         * and false when the user has just unlocked it by entering the password.
         */
        data class Unlocked(val wasUnlockedBefore: Boolean) : UiState
    }
}
