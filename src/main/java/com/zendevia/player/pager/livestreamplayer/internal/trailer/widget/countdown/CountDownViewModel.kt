/*
 * A one-second ticker drives uiState: on each tick the current time is read from timeHelper,
 * subtracted from goalDateTime, and mapped to Passed or a Running bucket. The bucket is picked by
 * comparing goalDateTime against boundary times from timeHelper, while the displayed fields come
 * from the remaining milliseconds. The result is held in a StateFlow started eagerly in
 * viewModelScope, so ticking runs from construction until that scope is cancelled, whether or not
 * anyone collects.
 */
package com.zendevia.player.pager.livestreamplayer.internal.trailer.widget.countdown

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zendevia.common.locale.LocaleProvider
import com.zendevia.player.pager.livestreamplayer.internal.utils.TimeHelper

internal class CountDownViewModel(
    private val goalDateTime: Long,
    private val timeHelper: TimeHelper,
    private val localeProvider: LocaleProvider
) : ViewModel() {

    // Ticks once right away, then once per second.
    private val tickerFlow: Flow<Unit> = flow {
        // Emitting before the first delay makes the first state appear at once rather than after
        // one second.
        emit(Unit)
        while (true) {
            delay(1000)
            emit(Unit)
        }
    }

    /**
     * Collectors see Passed until the first tick has been mapped, even when the goal is in the
     * future.
     */
    val uiState: StateFlow<CountDownUiState> = tickerFlow
        .map {
            val currentTime = timeHelper.currentTime()
            // Milliseconds remaining; a difference of exactly zero still counts as running.
            val diff = goalDateTime - currentTime

            if (diff < 0) {
                CountDownUiState.Passed
            } else {
                val locale = localeProvider.getLocale()
                // For a diff of 3,725,000: 3725 s, 62 min, 1 h, so LessThan24Hours would show hour
                // 1, min 2, sec 5.
                val totalSeconds = diff / 1000
                val totalMinutes = totalSeconds / 60
                val totalHours = totalMinutes / 60
                val totalDays = totalHours / 24

                when {
                    // Buckets are checked in order, so the first boundary the goal falls before
                    // wins.
                    goalDateTime < timeHelper.nextHourTime() -> CountDownUiState.Running.LessThan1Hour(
                        locale = locale,
                        goalDateTime = goalDateTime,
                        min = (totalMinutes % 60).toInt(),
                        sec = (totalSeconds % 60).toInt()
                    )

                    goalDateTime < timeHelper.tomorrowTime() -> CountDownUiState.Running.LessThan24Hours(
                        locale = locale,
                        goalDateTime = goalDateTime,
                        hour = (totalHours % 24).toInt(),
                        min = (totalMinutes % 60).toInt(),
                        sec = (totalSeconds % 60).toInt()
                    )

                    goalDateTime < timeHelper.dayAfterTomorrowTime() -> CountDownUiState.Running.LessThan48Hours(
                        locale = locale,
                        goalDateTime = goalDateTime
                    )

                    goalDateTime < timeHelper.nextWeekTime() -> CountDownUiState.Running.LessThan1Week(
                        locale = locale,
                        goalDateTime = goalDateTime
                    )

                    else -> CountDownUiState.Running.MoreThan1Week(
                        locale = locale,
                        goalDateTime = goalDateTime,
                        days = totalDays.toInt()
                    )
                }
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = CountDownUiState.Passed
        )
}
