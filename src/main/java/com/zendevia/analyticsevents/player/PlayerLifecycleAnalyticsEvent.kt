/*
 * Defines the events a video player reports to analytics, each a data class with an optional video
 * info and a progress value, all under one interface that extends AnalyticsEvent. A caller builds
 * one of these and passes it wherever an AnalyticsEvent is accepted. Because they are data
 * classes, events with equal fields compare equal, and copy() can change one field.
 */
package com.zendevia.analyticsevents.player

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.VideoInfo

/**
 * The interface is not sealed, so code elsewhere may add subtypes, and a when expression over it
 * needs an else branch.
 */
interface PlayerLifecycleAnalyticsEvent : AnalyticsEvent {

    /**
     * Nullable, so any event can be built without video info, and consumers must handle null.
     */
    val videoInfo: VideoInfo?
    val progress: Double

    /**
     * This is the only subtype with a default progress, so OnImpression(info) alone gives progress
     * 0.0.
     */
    data class OnImpression(
        override val videoInfo: VideoInfo?,
        override val progress: Double = 0.0,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnFirstQuartile(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnSecondQuartile(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnThirdQuartile(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnLast90PercentOfTheVideo(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnRepeat(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnEnded(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnStarted(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnVideoSizeChanged(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnResumed(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnPaused(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnIdle(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnBuffering(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnPrepared(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnPlaybackProgressChanged(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    data class OnSeek(
        override val videoInfo: VideoInfo?,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent

    /**
     * The error message sits before progress, so a positional call such as OnError(info, msg, 0.5)
     * must keep that order.
     */
    data class OnError(
        override val videoInfo: VideoInfo?,
        val error: String,
        override val progress: Double,
    ) : PlayerLifecycleAnalyticsEvent
}
