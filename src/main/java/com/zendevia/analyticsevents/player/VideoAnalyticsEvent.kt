/*
 * Defines the closed set of video playback analytics events, each an immutable data class that
 * implements AnalyticsEvent and carries an optional VideoInfo. Playback milestones from impression
 * to end carry a non-null Double progress, with OnImpression defaulting it to 0.0. The play, pause
 * and resume clicks take a nullable progress, and the mute and full-screen clicks carry no
 * progress at all. Data classes compare by value, so two events of the same type with equal info
 * and progress are equal.
 */
package com.zendevia.analyticsevents.player

import com.zendevia.analyticsevents.AnalyticsEvent
import com.zendevia.analyticsevents.VideoInfo

/**
 * Because the interface is sealed, a `when` over it can be exhaustive without an else branch, and
 * any such `when` must be updated whenever a subtype is added here.
 */
public sealed interface VideoAnalyticsEvent : AnalyticsEvent {

    /**
     * Every subtype overrides this as its first constructor property and accepts null in each
     * case, so consumers must handle events that have no VideoInfo.
     */
    public val videoInfo: VideoInfo?

    /**
     * Calls on appearance of the video.
     */
    public data class OnImpression(
        override val videoInfo: VideoInfo?,
        val progress: Double = 0.0,
    ) : VideoAnalyticsEvent

    /**
     * Calls on start of the video.
     */
    public data class OnStarted(
        override val videoInfo: VideoInfo?,
        val progress: Double,
    ) : VideoAnalyticsEvent

    /**
     * Calls on first quarter of the video.
     */
    public data class OnFirstQuartile(
        override val videoInfo: VideoInfo?,
        val progress: Double,
    ) : VideoAnalyticsEvent

    /**
     * Calls on half of the video.
     */
    public data class OnSecondQuartile(
        override val videoInfo: VideoInfo?,
        val progress: Double,
    ) : VideoAnalyticsEvent

    /**
     * Calls on third quarter of the video.
     */
    public data class OnThirdQuartile(
        override val videoInfo: VideoInfo?,
        val progress: Double,
    ) : VideoAnalyticsEvent

    /**
     * Calls when last 90% of the video is displayed.
     */
    public data class OnLast90PercentOfTheVideo(
        override val videoInfo: VideoInfo?,
        val progress: Double,
    ) : VideoAnalyticsEvent

    /**
     * Calls when video end.
     */
    public data class OnEnded(
        override val videoInfo: VideoInfo?,
        val progress: Double,
    ) : VideoAnalyticsEvent

    /**
     * Called when user press pause button.
     */
    public data class OnClickToPause(
        override val videoInfo: VideoInfo?,
        val progress: Double?,
    ) : VideoAnalyticsEvent

    /**
     * Called when user press resume button.
     */
    public data class OnClickToResume(
        override val videoInfo: VideoInfo?,
        val progress: Double?,
    ) : VideoAnalyticsEvent

    /**
     * Called when user press play button.
     */
    public data class OnClickToPlay(
        override val videoInfo: VideoInfo?,
        val progress: Double?,
    ) : VideoAnalyticsEvent

    /**
     * Called when user press mute button.
     */
    public data class OnClickMute(
        override val videoInfo: VideoInfo?,
    ) : VideoAnalyticsEvent

    /**
     * Called when user press unmute button.
     */
    public data class OnClickUnMute(
        override val videoInfo: VideoInfo?,
    ) : VideoAnalyticsEvent

    /**
     * Called when user press go to full screen button.
     */
    public data class OnClickToFullScreen(
        override val videoInfo: VideoInfo?,
    ) : VideoAnalyticsEvent

    /**
     * Called when user press quit from full screen button.
     */
    public data class OnClickToQuitFullScreen(
        override val videoInfo: VideoInfo?,
    ) : VideoAnalyticsEvent
}
