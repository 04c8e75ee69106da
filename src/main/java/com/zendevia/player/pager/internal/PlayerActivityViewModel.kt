/*
 * Drives the player screen: on creation it shows a loader, waits for the feed repository, then
 * asks the view to show the chosen item and hide the loader. UI actions go out through a one-shot
 * event flow, while picture-in-picture state is read straight from the shared observable. Entering
 * picture-in-picture and closing the screen are reported to host analytics.
 */
package com.zendevia.player.pager.internal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.analyticsevents.HostAppAnalyticsReporter
import com.zendevia.analyticsevents.player.PlayerActivityEvent
import com.zendevia.feed.FeedRepository
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class PlayerActivityViewModel(
    private val feedRepository: FeedRepository,
    private val hostAppAnalyticsReporter: HostAppAnalyticsReporter,
    private val pipObservable: PipObservable
) : ViewModel() {

    private var currentFeedElementIndex: Int? = null
    /**
     * Set after the first close report so later calls report nothing for this view model.
     */
    private var isCloseEventNotified = false

    private val _actionsFlow = SingleEventFlow<UiAction>()
    val actionsFlow: Flow<UiAction> = _actionsFlow

    /**
     * Emits in a new coroutine so callers need not suspend, and the emit stops if the view model
     * is cleared.
     */
    private fun sendUiAction(action: UiAction) {
        viewModelScope.launch {
            _actionsFlow.emit(action)
        }
    }

    val piPObservableFlow: StateFlow<Boolean>
        get() = pipObservable.isInPipModeStateFlow

    fun onEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OnCreated -> {
                sendUiAction(UiAction.ShowLoader)
                viewModelScope.launch {
                    // Wait for the feed to be loaded before showing the player
                    feedRepository.getFeedElements()
                    // Stored only once the feed call returns, so it stays null while loading.
                    currentFeedElementIndex = event.feedItemIndex
                    sendUiAction(UiAction.ShowPlayer(event.feedItemIndex))
                    sendUiAction(UiAction.HideLoader)
                }
            }
        }
    }

    fun reportEnterPIPState(taskId: Int) {
        hostAppAnalyticsReporter.report(PlayerActivityEvent.PiPPlayerEnterEvent(taskId))
    }

    /**
     * Only the first call is reported, so a later call with a different mode or task is dropped.
     */
    fun reportOnPlayerActivityClosed(isPipMode: Boolean, taskId: Int) {
        if (isCloseEventNotified) return

        val analyticsEvent = if (isPipMode) {
            PlayerActivityEvent.PiPPlayerClosedEvent(taskId)
        } else {
            PlayerActivityEvent.FullScreenPlayerClosedEvent(taskId)
        }

        // The flag is set after reporting, so if report throws, the next call tries again.
        hostAppAnalyticsReporter.report(analyticsEvent)
        isCloseEventNotified = true
    }

    sealed interface UiEvent {
        data class OnCreated(val feedItemIndex: Int) : UiEvent
    }

    sealed interface UiAction {
        object ShowLoader : UiAction
        object HideLoader : UiAction
        data class ShowPlayer(val index: Int) : UiAction
        object Close : UiAction
    }
}
