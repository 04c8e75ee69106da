/*
 * Holds the state for a username update button and its edit dialog in one StateFlow, built from
 * the repository's current username, picture-in-picture changes and view events. Two collectors
 * started in init keep the dialog's username current and hide the dialog when the player enters
 * PiP. The click and text handlers change state at once, except save, which awaits the use case in
 * viewModelScope first. Every write goes through update, so writes from different coroutines are
 * applied atomically and none is lost.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.usecase.UpdateUsernameUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class UpdateUsernameViewModel(
    private val usernameRepository: UsernameRepository,
    private val updateUsernameUseCase: UpdateUsernameUseCase,
    private val pipObservable: PipObservable
) : ViewModel() {

    /**
     * Only this class writes the state; views read it through uiStatesFlow.
     */
    private val _uiStatesFlow = MutableStateFlow(UiState())
    val uiStatesFlow: StateFlow<UiState> = _uiStatesFlow

    init {
        viewModelScope.launch {
            // Each emission replaces only currentUsername, so visibility, save enablement and any
            // error stay as they were.
            usernameRepository.usernameStateFlow.collectLatest { username ->
                _uiStatesFlow.update {
                    it.copy(
                        dialogState = it.dialogState.copy(
                            currentUsername = username
                        )
                    )
                }
            }
        }

        // Hide the dialog once the player enters picture-in-picture mode
        viewModelScope.launch {
            // Only entering PiP acts here; leaving PiP does not reopen the dialog.
            pipObservable.isInPipModeStateFlow.collectLatest { isInPipMode ->
                if (isInPipMode) {
                    _uiStatesFlow.update {
                        it.copy(
                            dialogState = it.dialogState.copy(
                                isVisible = false
                            )
                        )
                    }
                }
            }
        }
    }

    fun onDialogCancelClicked() {
        // Cancel leaves errorMessage and isSaveEnabled as they are; onUpdateClicked resets both
        // the next time the dialog opens.
        _uiStatesFlow.update { it.copy(dialogState = it.dialogState.copy(isVisible = false)) }
    }

    fun onDialogSaveClicked(newUsername: String) {
        viewModelScope.launch {
            // If the ViewModel is cleared before the use case returns, viewModelScope is cancelled
            // and no state is written.
            val result = updateUsernameUseCase(newUsername)
            // Nothing here sets isUpdateVisible back to true, so after one successful save the
            // update button stays hidden for this ViewModel's lifetime.
            if (result == UpdateUsernameUseCase.Result.Success) {
                _uiStatesFlow.update {
                    it.copy(
                        isUpdateVisible = false,
                        dialogState = it.dialogState.copy(isVisible = false)
                    )
                }
            } else if (result is UpdateUsernameUseCase.Result.Failed.ServerError) {
                // A server error keeps the dialog open and shows the returned message.
                _uiStatesFlow.update {
                    it.copy(
                        dialogState = it.dialogState.copy(
                            errorMessage = result.errorMessage
                        )
                    )
                }
            } else if (result is UpdateUsernameUseCase.Result.Failed.EmptyUsernameError) {
                // This relies on onUsernameTextChanged keeping save disabled for blank input; if
                // it is reached, error throws IllegalStateException inside the launched coroutine.
                error("Empty username should not happen, cause the save button will remain disabled if input is blank")
            }
        }
    }

    fun onUpdateClicked() {
        // Each opening starts with save disabled and no error, so a message from an earlier
        // attempt is not shown; save becomes enabled only after a text change.
        _uiStatesFlow.update {
            it.copy(
                dialogState = it.dialogState.copy(
                    isVisible = true,
                    isSaveEnabled = false,
                    errorMessage = null
                )
            )
        }
    }

    fun onUsernameTextChanged(input: String) {
        _uiStatesFlow.update {
            it.copy(
                dialogState = it.dialogState.copy(
                    isSaveEnabled = input.isNotBlank()
                )
            )
        }
    }

    /**
     * By default the update button is shown, the dialog is hidden and the username stays null
     * until the repository emits.
     */
    internal data class UiState(
        val isUpdateVisible: Boolean = true,
        val dialogState: DialogState = DialogState()
    ) {
        internal data class DialogState(
            val isVisible: Boolean = false,
            val currentUsername: String? = null,
            val isSaveEnabled: Boolean = false,
            val errorMessage: String? = null,
        )
    }
}
