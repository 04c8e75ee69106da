/*
 * Holds the play button state and exposes it both raw and as a UI state with icons. Each event
 * method replaces the whole state with a modified copy, and the UI flow converts every new value.
 * Analytics tracking is inherited from the parent class.
 */
package com.zendevia.player.common.widget.playpause

import androidx.lifecycle.viewModelScope
import com.zendevia.common.widget.WidgetImage
import com.zendevia.datatracking.EventTracker
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

internal class PlayButtonViewModel(
    isPlayButtonVisible: Boolean,
    playIcon: WidgetImage?,
    pauseIcon: WidgetImage?,
    analyticsEventsMapper: AnalyticsEventsMapper,
    eventTracker: EventTracker,
    videoAnalystsReporter: VideoAnalystsReporter
): PlayInteractionTrackingViewModel(
    analyticsEventsMapper = analyticsEventsMapper,
    eventTracker = eventTracker,
    videoAnalystsReporter = videoAnalystsReporter
) {

    /**
     * Starts as playing, not frozen and with talkback off. isPlayButtonVisible is set only at
     * construction, since no method here changes it.
     */
    private val _playButtonState = MutableStateFlow(
        PlayButtonState(
            isPlayButtonVisible = isPlayButtonVisible,
            isPlaying = true,
            isFrozen = false,
            isTalkbackOn = false
        )
    )
    val playButtonState: StateFlow<PlayButtonState>
        get() = _playButtonState

    /**
     * Shared in viewModelScope and started on the first subscriber. The initial value is converted
     * eagerly, so reading value before collection starts still returns a correct state.
     */
    val playButtonUiState = PlayButtonUiStateFlow(
        upstream = _playButtonState,
        playIcon = playIcon,
        pauseIcon = pauseIcon
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.Lazily,
        initialValue = _playButtonState.value.toPlayUiState(
            playIcon = playIcon,
            pauseIcon = pauseIcon
        )
    )


    fun onPlayEvent(isPlaying: Boolean, isTalkbackOn: Boolean) {
        // A copy equal to the current state emits nothing, because StateFlow skips values equal to
        // its current one.
        _playButtonState.value = _playButtonState.value.copy(
            isPlaying = isPlaying,
            isTalkbackOn = isTalkbackOn
        )
    }

    fun onFreeze(freeze: Boolean) {
        _playButtonState.value = _playButtonState.value.copy(
            isFrozen = freeze
        )
    }

    fun onTalkbackMode(isTalkbackOn: Boolean) {
        _playButtonState.value = _playButtonState.value.copy(
            isTalkbackOn = isTalkbackOn
        )
    }
}
