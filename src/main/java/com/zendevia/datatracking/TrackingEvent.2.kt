package com.zendevia.datatracking

import com.zendevia.core.vastparser.vast.VastModel
import com.zendevia.datatracking.internal.common.addPixelRequest
import com.zendevia.datatracking.internal.common.toRequests
import com.zendevia.datatracking.internal.request.TrackingRequest
import com.zendevia.datatracking.internal.utility.ConcurrentHashSet
import com.zendevia.datatracking.internal.utility.ViewStateUtils
import com.zendevia.player.common.Playable
import com.zendevia.player.common.Progress
import com.zendevia.player.lifecycle.PlayerEvent
import java.util.Locale
import java.util.concurrent.TimeUnit

sealed class TrackingEvent {

    /**
     * Requests are gathered in a concurrent set, so adding the same request twice keeps one copy.
     */
    internal val requests: ConcurrentHashSet<TrackingRequest> = ConcurrentHashSet()

    abstract fun initialize(vastModel: VastModel?)

    sealed class PlaybackEvent : TrackingEvent() {
        abstract val playable: Playable
        abstract val playId: String?

        data class OnVideoPaused internal constructor(
            override val playable: Playable,
            override val playId: String?,
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                // A null model or null pause URL list still goes through toRequests, so the
                // outcome on absent URLs depends on that helper.
                requests += vastModel?.pauseUrls.toRequests("pause")
            }
        }

        // This variant sends the same event name as the one below but adds no layout properties.
        data class OnUserEngagedWithIntractableVideoForLS internal constructor(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(
                    event = this,
                    eventName = EVENT_NAME,
                    initialize = {}
                )
            }

            companion object {
                private const val EVENT_NAME = "engagement:interactable_engaged_view"
            }
        }

        data class OnUserEngagedWithIntractableVideo internal constructor(
            override val playable: Playable,
            override val playId: String?
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                addPixelRequest(
                    event = this,
                    eventName = EVENT_NAME,
                    initialize = {
                        ViewStateUtils.toStateName(playable.initialVideoPlayerLayoutState())?.let {
                            addEventProperty(
                                "initial_player_layout",
                                it
                            )
                        }
                        ViewStateUtils.toStateName(playable.currentVideoPlayerLayoutState())?.let {
                            addEventProperty(
                                "player_layout",
                                it
                            )
                        }
                    }
                )
            }

            companion object {
                private const val EVENT_NAME = "engagement:interactable_engaged_view"
            }
        }

        data class OnPlaybackQuartile internal constructor(
            override val playable: Playable,
            override val playId: String?,
            val event: PlayerEvent.OnProgress,
        ) : PlaybackEvent() {
            override fun initialize(vastModel: VastModel?) {
                val properRequests = getProperRequests(vastModel)
                requests += properRequests
            }

            private fun getProperRequests(vastModel: VastModel?): List<TrackingRequest> {
                val urls: List<String>?
                val stateName: String
                // Each quartile is paired with the state name and the URL list of the same
                // position, so changing one without the other mismatches the reported stage.
                when (event) {
                    is PlayerEvent.OnProgress.OnFirstQuartile -> {
                        stateName = "firstQuartile"
                        urls = vastModel?.firstQuartileTrackingUrls
                    }

                    is PlayerEvent.OnProgress.OnSecondQuartile -> {
                        stateName = "midpoint"
                        urls = vastModel?.midpointTrackingUrls
                    }

                    is PlayerEvent.OnProgress.OnThirdQuartile -> {
                        stateName = "thirdQuartile"
                        urls = vastModel?.thirdQuartileTrackingUrls
                    }

                    is PlayerEvent.OnProgress.OnLast90PercentOfTheVideo -> {
                        // The last-90-percent signal has no tracking URLs here and yields no
                        // requests.
                        return emptyList()
                    }
                }

                // If the model or the selected URL list is null, the result comes from toRequests
                // on a null list.
                return urls.toRequests(stateName)
            }
        }

        data class OnPlaybackProgress internal constructor(
            override val playable: Playable,
            override val playId: String?,
            val progress: Progress,
            @Suppress("unused") val isMuted: Boolean,
        ) : PlaybackEvent() {

            private fun millisToTimePassed(millis: Long): String {
                val hours = TimeUnit.MILLISECONDS.toHours(millis)
                // Remainders from the larger units are subtracted rather than using modulo, so
                // minutes stay in 0..59 and seconds in 0..59; e.g. 3,725,000 ms gives 1 h, 62 - 60
                // = 2 min, 3725 - 120 - 3600 = 5 s.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours)
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(minutes) -
                        TimeUnit.HOURS.toSeconds(hours)

                // Locale.US keeps the digits ASCII so the result can match a progress offset
                // string exactly; 3,725,000 ms becomes "01:02:05". Hours are not capped at two
                // digits.
                return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
            }

            override fun initialize(vastModel: VastModel?) {
                // Progress events match only when their offset equals this whole-second string, so
                // any sub-second part of the current position is truncated before comparison.
                val currentProgress = millisToTimePassed(progress.current)
                requests += vastModel?.progressEvents?.filter { event ->
                    event.offset == currentProgress
                }?.map { it.url }
                    .toRequests("progress")
            }
        }
    }
}
