/*
 * Converts player lifecycle events, user clicks and shopping events into analytics event objects
 * that share one video description. Every public method first builds that description by casting
 * the playable's payload to FeedElement and combining it with the embed instance id, the feed,
 * channel and playlist ids from the resource provider, and the current autoplay status. Each
 * method then picks the matching event type. Private extension functions do the per-subtype
 * mapping, and player positions are divided by MILLIS_IN_SECOND before they are attached.
 */
package com.zendevia.player.common.analytics

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.player.PlayerLifecycleAnalyticsEvent
import com.zendevia.analyticsevents.player.VideoAnalyticsEvent
import com.zendevia.analyticsevents.shopping.ShoppingAnalyticsEvent
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.feed.FeedElement
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.player.common.Playable
import com.zendevia.player.common.autoplay.AutoPlayStatusObservable
import com.zendevia.player.lifecycle.PlayerEvent
import com.zendevia.shopping.ShoppingEvent
import kotlin.reflect.KClass

/**
 * Holds no mutable state of its own. The provider and the autoplay observable are read on every
 * call, so two mappings of the same playable can differ if the feed context or autoplay status
 * changed in between.
 */
internal class AnalyticsEventsMapper(
    private val feedResourceInfoProvider: FeedResourceInfoProvider,
    private val embedInstanceId: String,
    private val autoPlayStatusObservable: AutoPlayStatusObservable,
) {

    /**
     * Builds the lifecycle impression for a playable. Unlike the PlayerEvent overload, it carries
     * no progress value.
     */
    fun map(playable: Playable): PlayerLifecycleAnalyticsEvent {
        // The payload is cast with as?, so a payload that is null or is not a FeedElement yields a
        // null videoInfo, and the impression is still returned rather than skipped.
        val feedElement = (playable.payload as? FeedElement)
        // autoPlay is read here at call time, so the event reflects the autoplay status at the
        // moment of mapping.
        val videoInfo = feedElement?.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId,
            autoPlay = autoPlayStatusObservable.getAutoPlayStatus(),
        )

        return PlayerLifecycleAnalyticsEvent.OnImpression(
            videoInfo = videoInfo,
        )
    }

    /**
     * Builds the same video description as map(playable), but wraps it in the VideoAnalyticsEvent
     * hierarchy that VideoAnalystsReporter.report accepts.
     */
    fun mapVideoAnalyticsEvent(playable: Playable): VideoAnalyticsEvent.OnImpression {
        val feedElement = (playable.payload as? FeedElement)
        val videoInfo = feedElement?.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId,
            autoPlay = autoPlayStatusObservable.getAutoPlayStatus(),
        )

        return VideoAnalyticsEvent.OnImpression(
            videoInfo = videoInfo,
        )
    }

    /**
     * Always returns an event because mapInternal covers every PlayerEvent subtype. The position
     * comes from event.progress.current; for example, a current value of 12500 divided by 1000.0
     * gives 12.5.
     */
    fun map(event: PlayerEvent): PlayerLifecycleAnalyticsEvent {
        val feedElement = (event.playable.payload as? FeedElement)
        val videoInfo = feedElement?.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId,
            autoPlay = autoPlayStatusObservable.getAutoPlayStatus(),
        )

        // progress is reported in seconds
        return event.mapInternal(
            videoInfo = videoInfo,
            progress = event.progress.current / MILLIS_IN_SECOND
        )
    }

    /**
     * Returns null for player events that have no VideoAnalyticsEvent counterpart, so callers must
     * treat null as nothing to report. Only started, ended and the progress milestones map
     * through.
     */
    fun mapVideoAnalyticsEvent(event: PlayerEvent): VideoAnalyticsEvent? {
        val feedElement = (event.playable.payload as? FeedElement)
        val videoInfo = feedElement?.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId,
            autoPlay = autoPlayStatusObservable.getAutoPlayStatus(),
        )

        // Uses the same division as map(event), so both hierarchies carry the same progress value
        // for one PlayerEvent.
        return event.mapInternalVideoAnalyticsEvent(
            videoInfo = videoInfo,
            progress = event.progress.current / MILLIS_IN_SECOND
        )
    }

    /**
     * Maps user-interaction events that have no PlayerEvent source, choosing them by class token
     * rather than by instance. This overload does not divide the caller's progress, so it is
     * attached exactly as passed.
     */
    fun mapVideoAnalyticsEvent(
        eventType: KClass<out VideoAnalyticsEvent>,
        playable: Playable,
        progress: Double? = null
    ): VideoAnalyticsEvent? {
        val feedElement = (playable.payload as? FeedElement)
        val videoInfo = feedElement?.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId,
            autoPlay = autoPlayStatusObservable.getAutoPlayStatus(),
        )

        // Matching uses KClass equality, so only these exact classes are recognised; any other
        // class, including a subclass of one listed here, falls to else and yields null. progress
        // is forwarded only to the play, pause and resume clicks and is ignored for the rest.
        return when (eventType) {
            VideoAnalyticsEvent.OnClickMute::class ->
                VideoAnalyticsEvent.OnClickMute(videoInfo = videoInfo)
            VideoAnalyticsEvent.OnClickUnMute::class ->
                VideoAnalyticsEvent.OnClickUnMute(videoInfo = videoInfo)
            VideoAnalyticsEvent.OnClickToPlay::class ->
                VideoAnalyticsEvent.OnClickToPlay(videoInfo = videoInfo, progress = progress)
            VideoAnalyticsEvent.OnClickToPause::class ->
                VideoAnalyticsEvent.OnClickToPause(videoInfo = videoInfo, progress = progress)
            VideoAnalyticsEvent.OnClickToResume::class ->
                VideoAnalyticsEvent.OnClickToResume(videoInfo = videoInfo, progress = progress)
            VideoAnalyticsEvent.OnClickToFullScreen::class ->
                VideoAnalyticsEvent.OnClickToFullScreen(videoInfo = videoInfo)
            VideoAnalyticsEvent.OnClickToQuitFullScreen::class ->
                VideoAnalyticsEvent.OnClickToQuitFullScreen(videoInfo = videoInfo)
            else -> null
        }
    }

    /**
     * The when has no else branch, so it relies on PlayerEvent being a closed hierarchy; adding a
     * PlayerEvent subtype will not compile until a branch is added here.
     */
    private fun PlayerEvent.mapInternal(
        videoInfo: VideoInfo?,
        progress: Double
    ): PlayerLifecycleAnalyticsEvent {
        return when (this) {
            is PlayerEvent.OnStarted -> {
                PlayerLifecycleAnalyticsEvent.OnStarted(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnPrepared -> {
                PlayerLifecycleAnalyticsEvent.OnPrepared(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnPaused -> {
                PlayerLifecycleAnalyticsEvent.OnPaused(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnResumed -> {
                PlayerLifecycleAnalyticsEvent.OnResumed(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnBuffering -> {
                PlayerLifecycleAnalyticsEvent.OnBuffering(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnIdle -> {
                PlayerLifecycleAnalyticsEvent.OnIdle(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnRepeat -> {
                PlayerLifecycleAnalyticsEvent.OnRepeat(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnEnded -> {
                PlayerLifecycleAnalyticsEvent.OnEnded(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnError -> {
                // The error is flattened with toString(), so the analytics event carries only its
                // text, not the error object.
                PlayerLifecycleAnalyticsEvent.OnError(
                    videoInfo = videoInfo,
                    error = playerError.toString(),
                    progress = progress,
                )
            }
            is PlayerEvent.OnSeek -> {
                PlayerLifecycleAnalyticsEvent.OnSeek(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnVideoSizeChanged -> {
                PlayerLifecycleAnalyticsEvent.OnVideoSizeChanged(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnPlaybackProgressChanged -> {
                PlayerLifecycleAnalyticsEvent.OnPlaybackProgressChanged(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnProgress -> {
                // Progress milestones are split further by their own subtype in mapProgressEvent.
                this.mapProgressEvent(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
        }
    }

    /**
     * This mapping is narrower than mapInternal: the video hierarchy tracks only start, end and
     * the progress milestones.
     */
    private fun PlayerEvent.mapInternalVideoAnalyticsEvent(
        videoInfo: VideoInfo?,
        progress: Double
    ): VideoAnalyticsEvent? {
        return when (this) {
            is PlayerEvent.OnStarted -> {
                VideoAnalyticsEvent.OnStarted(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnEnded -> {
                VideoAnalyticsEvent.OnEnded(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnProgress -> {
                this.mapVideoAnalyticsProgressEvent(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            else -> {
                // Paused, resumed, buffering, seek, error and the other lifecycle events produce
                // no video analytics event.
                null
            }
        }
    }

    /**
     * This when is also exhaustive without an else branch, so a new OnProgress milestone must be
     * added both here and in mapVideoAnalyticsProgressEvent.
     */
    private fun PlayerEvent.OnProgress.mapProgressEvent(
        videoInfo: VideoInfo?,
        progress: Double
    ): PlayerLifecycleAnalyticsEvent {
        return when (this) {
            is PlayerEvent.OnProgress.OnFirstQuartile -> {
                PlayerLifecycleAnalyticsEvent.OnFirstQuartile(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnProgress.OnSecondQuartile -> {
                PlayerLifecycleAnalyticsEvent.OnSecondQuartile(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnProgress.OnThirdQuartile -> {
                PlayerLifecycleAnalyticsEvent.OnThirdQuartile(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnProgress.OnLast90PercentOfTheVideo -> {
                PlayerLifecycleAnalyticsEvent.OnLast90PercentOfTheVideo(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
        }
    }

    /**
     * Mirrors mapProgressEvent for the video hierarchy, mapping the same four milestones one to
     * one by name.
     */
    private fun PlayerEvent.OnProgress.mapVideoAnalyticsProgressEvent(
        videoInfo: VideoInfo?,
        progress: Double
    ): VideoAnalyticsEvent {
        return when (this) {
            is PlayerEvent.OnProgress.OnFirstQuartile -> {
                VideoAnalyticsEvent.OnFirstQuartile(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnProgress.OnSecondQuartile -> {
                VideoAnalyticsEvent.OnSecondQuartile(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnProgress.OnThirdQuartile -> {
                VideoAnalyticsEvent.OnThirdQuartile(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
            is PlayerEvent.OnProgress.OnLast90PercentOfTheVideo -> {
                VideoAnalyticsEvent.OnLast90PercentOfTheVideo(
                    videoInfo = videoInfo,
                    progress = progress,
                )
            }
        }
    }

    /**
     * Takes the FeedElement directly instead of a Playable, so the video description is built
     * without the payload cast that the player mappers use.
     */
    fun mapShoppingAnalyticsEvent(
        event: ShoppingEvent,
        feedElement: FeedElement,
    ): ShoppingAnalyticsEvent? {
        val videoInfo = feedElement.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId,
            autoPlay = autoPlayStatusObservable.getAutoPlayStatus(),
        )

        // Only impression events are mapped; any other ShoppingEvent yields null, and the caller
        // gets nothing to report.
        return when (event) {
            is ShoppingEvent.ProductListImpression -> {
                ShoppingAnalyticsEvent.OnProductListImpression(
                    videoInfo = videoInfo,
                    productList = event.productList,
                )
            }
            is ShoppingEvent.HighLightProductCardImpression -> {
                ShoppingAnalyticsEvent.OnHighLightProductImpression(
                    videoInfo = videoInfo,
                    product = event.product,
                )
            }
            is ShoppingEvent.ProductCardImpression -> {
                ShoppingAnalyticsEvent.OnHighLightProductImpression(
                    videoInfo = videoInfo,
                    product = event.product,
                )
            }
            else -> {
                null
            }
        }
    }

    companion object {
        /**
         * Declared as a Double so the division in map and mapVideoAnalyticsEvent is floating point
         * and keeps fractions; for example, 1500 becomes 1.5 rather than 1.
         */
        const val MILLIS_IN_SECOND = 1000.0
    }
}
