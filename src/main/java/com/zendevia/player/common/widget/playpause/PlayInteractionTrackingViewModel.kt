/*
 * Reports analytics and tracking events when the user toggles playback, choosing pause, first play
 * or resume. Once registered as a StateListener on a playback controller, the class records
 * whether the latest player event was Paused. makeAnalyticsEventAndCallback reads that flag to
 * tell a resume from a first play, so registerPlaybackLifeCycle must run before any clicks.
 */
package com.zendevia.player.common.widget.playpause

import androidx.lifecycle.ViewModel
import com.zendevia.analyticsevents.player.VideoAnalyticsEvent
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.common.analytics.AnalyticsEventsMapper
import com.zendevia.player.common.analytics.VideoAnalystsReporter
import com.zendevia.player.listeners.StateListener
import com.zendevia.player.player.Player
import com.zendevia.player.player.controller.PlayerPlaybackController

internal open class PlayInteractionTrackingViewModel(
    private val analyticsEventsMapper: AnalyticsEventsMapper,
    private val eventTracker: EventTracker,
    private val videoAnalystsReporter: VideoAnalystsReporter
): ViewModel(), StateListener {

    /**
     * This is used to differentiate between Play and Resume event for analytics
     */
    private var pauseFlag: Boolean = false

    fun makeAnalyticsEventAndCallback(
        playbackController: PlayerPlaybackController,
        playable: Playable,
        playId: String
    ) {
        // Divides the current progress by 1000.0, so 12500 becomes 12.5. This value is the
        // progress sent with each event.
        val ts = playbackController.currentProgress.current / 1000.0

        // If the player is playing now, the click maps to click-to-pause. Otherwise the click is a
        // play or a resume.
        when(playbackController.isPlaying()) {
            true -> {
                val event = analyticsEventsMapper.mapVideoAnalyticsEvent(
                    eventType = VideoAnalyticsEvent.OnClickToPause::class,
                    playable = playable,
                    progress = ts
                )
                // A null mapping skips only the reporter. The tracker below still gets its pause
                // event.
                event?.let { videoAnalystsReporter.report(it) }

                eventTracker.track(
                    TrackingEvent.PlaybackEvent.OnVideoPaused(
                        playable = playable,
                        playId = playId
                    )
                )
            }
            else -> {
                // With no Paused event seen, the click counts as a first play. Only the analytics
                // event is sent, with no tracker event, and the method returns.
                if (!pauseFlag) {
                    val event = analyticsEventsMapper.mapVideoAnalyticsEvent(
                        eventType = VideoAnalyticsEvent.OnClickToPlay::class,
                        playable = playable,
                        progress = ts
                    )
                    event?.let { videoAnalystsReporter.report(it) }
                    return
                }

                val event = analyticsEventsMapper.mapVideoAnalyticsEvent(
                    eventType = VideoAnalyticsEvent.OnClickToResume::class,
                    playable = playable,
                    progress = ts
                )
                event?.let { videoAnalystsReporter.report(it) }
                eventTracker.track(
                    TrackingEvent.PlaybackEvent.OnVideoResumed(
                        playable = playable,
                        playId = playId
                    )
                )
            }
        }
    }

    /**
     * Any state other than Paused clears the flag, so only the latest event counts.
     */
    override fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player) {
        if (state is PlayerState.Paused) {
            pauseFlag = true
        } else {
            pauseFlag = false
        }
    }

    fun registerPlaybackLifeCycle(playbackController: PlayerPlaybackController) {
        playbackController.addPlayerStateListener(this)
    }
}
