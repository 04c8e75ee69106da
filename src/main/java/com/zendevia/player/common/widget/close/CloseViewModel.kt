package com.zendevia.player.common.widget.close

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.widget.WidgetImage
import com.zendevia.error.FwErrorReporter
import com.zendevia.error.player.PlayerError
import com.zendevia.logger.LogTarget
import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.pip.PipCommander
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.storyblock.StoryBlockCommander
import com.zendevia.player.common.storyblock.StoryBlockCompactStateProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class CloseViewModel(
    private val pipObservable: PipObservable,
    private val storyBlockCompactStateProvider: StoryBlockCompactStateProvider,
    private val pipCommander: PipCommander,
    private val logger: PlayerLogger,
    private val errorReporter: FwErrorReporter,
    private val closeIcon: WidgetImage?,
    private val pipIcon: WidgetImage?,
    private val showFullScreenIconOnStoryBlock: Boolean,
    private val storyBlockCommander: StoryBlockCommander?
) : ViewModel() {

    /**
     * Starts as not playing until the player reports otherwise.
     */
    private val isPlayingFlow = MutableStateFlow(false)
    /**
     * No replay or buffer, so emit suspends until a collector takes the action; an action sent
     * with no collector waits in its coroutine.
     */
    private val _uiActionFlow = MutableSharedFlow<CloseUiAction>()

    /**
     *
     * Calculates the current state of the feature.
     *  State is calculated based of the [storyBlockCompactStateProvider] and [pipObservable].
     */
    private val state: State
        get() = when {
            // Compact story block is checked first, so it wins over PiP even when PiP is allowed.
            storyBlockCompactStateProvider.isInCompactStoryBlockView() -> {
                // The flag only chooses whether the full screen icon shows; both branches stay in
                // the story block family.
                when (showFullScreenIconOnStoryBlock) {
                    true -> State.StoryBlock
                    else -> State.StoryBlockHideIcon
                }
            }

            pipObservable.isPipAllowed() -> {
                State.PiP
            }

            else -> {
                State.Close
            }
        }

    /**
     * Listens to ui action events
     */
    val uiActionFlow: Flow<CloseUiAction> by this::_uiActionFlow

    /**
     * Provides UI state based on the current [state].
     */
    val uiState: CloseUiState
        get() = state.toCloseUiState(
            closeIcon = closeIcon,
            pipIcon = pipIcon
        )

    /**
     * Handle the on click event based on the current [state].
     */
    fun onClicked() {
        // State is recomputed on each click, so the action matches what the providers report at
        // click time, not when the UI was drawn.
        when (state) {
            State.Close -> sendUiAction(CloseUiAction.OnCloseClicked)
            // PiP entry starts before the UI action is emitted; a failure is only logged and
            // reported, and the action is still sent.
            State.PiP -> {
                onPipClicked()
                sendUiAction(CloseUiAction.OnPipClicked)
            }
            is State.StoryBlock -> {
                sendUiAction(CloseUiAction.OnFullscreenClicked)
                storyBlockCommander?.onUserPlayVideo()
            }
            // The hidden icon state ignores clicks entirely.
            State.StoryBlockHideIcon -> Unit
        }
    }

    /**
     * Handle the pip click event.
     *  This should only be triggered when [state] is [State.PiP]
     */
    private fun onPipClicked() {
        pipCommander.enterPip(
            forcePipIfPaused = true,
            onError = { error ->
                logger.e("Error entering PiP mode: $error", LogTarget.EXTERNAL)
                errorReporter.report(PlayerError.FailedToEnterPip)
            }
        )
    }

    /**
     * This should be called when the player is playing state changed.
     */
    fun onPlayingStateChanged(isPlaying: Boolean) {
        // Only stored here; nothing in this class reads it to derive state.
        isPlayingFlow.value = isPlaying
    }

    /**
     * Emission runs in viewModelScope, so pending actions are dropped once the ViewModel is
     * cleared.
     */
    private fun sendUiAction(uiAction: CloseUiAction) {
        viewModelScope.launch {
            _uiActionFlow.emit(uiAction)
        }
    }

    sealed interface State {

        /**
         * PiP is allowed, so the PiP button is shown.
         */
        object PiP : State

        /**
         * The player is in the compact story block view and shows the full screen icon.
         */
        object StoryBlock : State

        /**
         * The player is in the compact story block view.
         * This will hide the full screen icon.
         */
        object StoryBlockHideIcon : State

        /**
         * Default state, the close button is shown.
         */
        object Close : State

        /**
         * Only Close shows the close icon; every other state passes the PiP icon and a null close
         * icon.
         */
        fun toCloseUiState(
            closeIcon: WidgetImage?,
            pipIcon: WidgetImage?
        ): CloseUiState {
            return when (this) {
                is Close -> CloseUiState(
                    isCloseVisible = true,
                    customCloseIcon = closeIcon,
                    customPipIcon = null
                )

                is StoryBlock -> CloseUiState(
                    isFullScreenVisible = true,
                    customCloseIcon = null,
                    customPipIcon = pipIcon,
                )

                is PiP -> CloseUiState(
                    isPipVisible = true,
                    customCloseIcon = null,
                    customPipIcon = pipIcon
                )

                is StoryBlockHideIcon -> CloseUiState(
                    customCloseIcon = null,
                    customPipIcon = pipIcon,
                    hideFullScreenIcon = true
                )
            }
        }
    }
}
