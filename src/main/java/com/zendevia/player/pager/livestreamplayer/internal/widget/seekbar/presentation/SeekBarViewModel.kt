/*
 * Holds the seek bar's display state, built from player progress and user drags, and emits a
 * one-off seek request. Player updates fill all five UiState fields, while user drags change only
 * the position and its label. For a drag, the calls are expected in this order: onTrackingStarted,
 * then any onProgressChangedByUser calls, then onTrackingStopped, which lifts the lock on player
 * updates and emits SeekTo with the final position.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.seekbar.presentation

import androidx.lifecycle.ViewModel
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.player.common.Progress
import com.zendevia.utility.SingleEventFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class SeekBarViewModel(
    private val localeProvider: LocaleProvider
) : ViewModel() {
    private val _uiStatesFlow = MutableStateFlow(UiState())
    val uiStatesFlow: StateFlow<UiState> by this::_uiStatesFlow

    private val _uiActionsFlow = SingleEventFlow<UiAction>()
    val uiActionsFlow: SharedFlow<UiAction> by this::_uiActionsFlow

    // While the user drags the seek bar, progress updates from the player are ignored.
    private var touchLock = false

    fun onProgressChangedByPlayer(playerProgress: Progress) {
        if (touchLock) return
        _uiStatesFlow.update {
            it.copy(
                progress = playerProgress.current.toInt(),
                secondaryProgress = playerProgress.buffer.toInt(),
                progressMax = playerProgress.max.toInt(),
                progressTime = progressTime(localeProvider.locale, playerProgress.current),
                progressMaxTime = progressTime(localeProvider.locale, playerProgress.max),
            )
        }
    }

    fun onProgressChangedByUser(progress: Int) {
        _uiStatesFlow.update {
            it.copy(
                progress = progress,
                progressTime = progressTime(localeProvider.locale, progress.toLong())
            )
        }
    }

    fun onTrackingStarted() {
        touchLock = true
    }

    fun onTrackingStopped(progress: Int) {
        touchLock = false
        // SeekTo is emitted only on release, so each drag requests one seek rather than one per
        // move.
        _uiActionsFlow.tryEmit(UiAction.SeekTo(progress))
    }

    /**
     * The defaults show zero progress and "-" labels until the first player update arrives.
     */
    internal data class UiState(
        val progress: Int = 0,
        val secondaryProgress: Int = 0,
        val progressMax: Int = 0,
        val progressTime: String = "-",
        val progressMaxTime: String = "-",
    )

    sealed interface UiAction {
        data class SeekTo(val progress: Int) : UiAction
    }

    companion object {
        private const val TIME_FORMAT_WITH_HOUR = "%1\$d:%2\$02d:%3\$02d"
        private const val TIME_FORMAT = "%1\$02d:%2\$02d"

        /**
         * Splits milliseconds into whole hours, leftover minutes and leftover seconds, so
         * 3,725,000 ms gives 1 h, 2 min and 5 s, shown as 1:02:05.
         */
        private fun progressTime(locale: Locale, progressTime: Long): String {
            val hours = TimeUnit.MILLISECONDS.toHours(progressTime)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(progressTime) - TimeUnit.HOURS.toMinutes(hours)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(progressTime) - TimeUnit.MINUTES.toSeconds(minutes) - TimeUnit.HOURS.toSeconds(hours)

            return formatTimer(locale, hours, minutes, seconds)
        }

        private fun formatTimer(locale: Locale, hours: Long, minutes: Long, seconds: Long): String {
            // Under one hour the hour field is dropped, so 125,000 ms gives 02:05.
            return if (hours > 0) {
                String.format(locale, TIME_FORMAT_WITH_HOUR, hours, minutes, seconds)
            } else {
                String.format(locale, TIME_FORMAT, minutes, seconds)
            }
        }
    }
}
