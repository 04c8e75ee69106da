package com.zendevia.player.lifecycle

import com.zendevia.player.common.AspectRatio
import com.zendevia.player.common.Playable
import com.zendevia.player.common.Progress
import com.zendevia.player.errors.PlayerError

/**
 * Events that constitute the player's lifecycle.
 *
 * Each event contains [progress] which is the progress of the player's [playable].
 * Additionally, each event contains [isPlayingAd] which indicates whether the player is currently playing an ad.
 */
sealed interface PlayerEvent {
    /**
     * Every event type carries this value, so a handler can tell which item an event belongs to
     * without tracking the player's state itself.
     */
    val playable: Playable
    /**
     * Each event takes its own snapshot, so two events for the same playable can hold different
     * positions. A handler should read the position from the event it got, not from a value saved
     * earlier.
     */
    val progress: Progress
    /**
     * This flag is on the shared interface, so one handler can filter out ad playback for every
     * event type, progress milestones included, without checking each class.
     */
    val isPlayingAd: Boolean

    /**
     * Occurs when the player is buffering.
     */
    data class OnBuffering(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
    ) : PlayerEvent

    /**
     * Occurs when the [playable] has been prepared for playback.
     */
    data class OnPrepared(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
    ) : PlayerEvent

    /**
     * Occurs when the player's playback has started.
     */
    data class OnStarted(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
    ) : PlayerEvent

    /**
     * Occurs when the player's playback has resumed.
     */
    data class OnResumed(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
    ) : PlayerEvent

    /**
     * Occurs when the player is paused.
     */
    data class OnPaused(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
    ) : PlayerEvent

    /**
     * Occurs when the current progress of playback has changed.
     *
     * @property isMuted indicates whether the player's audio is muted.
     */
    data class OnPlaybackProgressChanged(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
        val isMuted: Boolean,
    ) : PlayerEvent

    /**
     * Occurs when the player has finished playing its current playable.
     */
    data class OnEnded(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
    ) : PlayerEvent

    /**
     * Occurs when the player has restarted its current playable playback.
     */
    data class OnRepeat(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
    ) : PlayerEvent

    /**
     * Occurs when a seek operation has been performed.
     */
    data class OnSeek(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
    ) : PlayerEvent

    /**
     * Occurs when the player becomes idle.
     */
    data class OnIdle(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
    ) : PlayerEvent

    /**
     * Occurs when the player faces an error during its playback.
     */
    data class OnError(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
        val playerError: PlayerError,
    ) : PlayerEvent

    /**
     * Occurs when video size is changed.
     */
    data class OnVideoSizeChanged(
        override val playable: Playable,
        override val progress: Progress,
        override val isPlayingAd: Boolean,
        val aspectRatio: AspectRatio,
    ) : PlayerEvent

    /**
     * Progress events for the [playable].
     */
    sealed interface OnProgress : PlayerEvent {
        /**
         * Occurs when the player has reached the first quartile of the [playable].
         */
        data class OnFirstQuartile(
            override val playable: Playable,
            override val progress: Progress,
            override val isPlayingAd: Boolean,
        ) : OnProgress

        /**
         * Occurs when the player has reached the second quartile of the [playable].
         */
        data class OnSecondQuartile(
            override val playable: Playable,
            override val progress: Progress,
            override val isPlayingAd: Boolean,
        ) : OnProgress

        /**
         * Occurs when the player has reached the third quartile of the [playable].
         */
        data class OnThirdQuartile(
            override val playable: Playable,
            override val progress: Progress,
            override val isPlayingAd: Boolean,
        ) : OnProgress

        /**
         * Occurs when the player has reached the last 90 percent of the [playable].
         */
        data class OnLast90PercentOfTheVideo(
            override val playable: Playable,
            override val progress: Progress,
            override val isPlayingAd: Boolean,
        ) : OnProgress
    }
}
