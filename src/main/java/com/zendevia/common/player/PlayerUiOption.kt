/*
 * Bundles the per-button option objects into one immutable value. The Builder holds each part as
 * nullable, so the host can set any subset. build fills every missing part by running that part's
 * empty Builder, which is why the getters never return null.
 */
package com.zendevia.common.player

/**
 * Custom icons and caption visibility of the player's buttons. Every part is always present; an
 * unset part is the one its empty builder gives.
 */
class PlayerUiOption private constructor(
    val videoDetailsOption: VideoDetailsOption,
    val closeButtonOption: CloseButtonOption,
    val pipButtonOption: PipButtonOption,
    val muteButtonOption: MuteButtonOption,
    val playbackButtonOption: PlaybackButtonOption,
) {

    class Builder {
        private var videoDetailsOption: VideoDetailsOption? = null
        private var closeButtonOption: CloseButtonOption? = null
        private var pipButtonOption: PipButtonOption? = null
        private var muteButtonOption: MuteButtonOption? = null
        private var playbackButtonOption: PlaybackButtonOption? = null

        /**
         * Passing null undoes an earlier call, so build falls back to the default part again.
         */
        fun videoDetailsOption(videoDetailsOption: VideoDetailsOption?) =
            apply { this.videoDetailsOption = videoDetailsOption }

        fun closeButtonOption(closeButtonOption: CloseButtonOption?) = apply { this.closeButtonOption = closeButtonOption }

        fun pipButtonOption(pipButtonOption: PipButtonOption?) = apply { this.pipButtonOption = pipButtonOption }

        fun muteButtonOption(muteButtonOption: MuteButtonOption?) = apply { this.muteButtonOption = muteButtonOption }

        fun playbackButtonOption(playbackButtonOption: PlaybackButtonOption?) =
            apply { this.playbackButtonOption = playbackButtonOption }

        /**
         * Defaults are made fresh on each build. With nothing set, the video-details part shows
         * the caption and has no custom icon, and the four button parts carry only null icons.
         */
        fun build() = PlayerUiOption(
            videoDetailsOption ?: VideoDetailsOption.Builder().build(),
            closeButtonOption ?: CloseButtonOption.Builder().build(),
            pipButtonOption ?: PipButtonOption.Builder().build(),
            muteButtonOption ?: MuteButtonOption.Builder().build(),
            playbackButtonOption ?: PlaybackButtonOption.Builder().build(),
        )
    }
}
