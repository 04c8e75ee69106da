/*
 * Plain enum without properties; each constant names one presentation mode.
 */
package com.zendevia.player.player.layout

/**
 * How a video player is shown: autoplay preview, picture-in-picture, full screen or default.
 */
enum class VideoPlayerLayoutState {
    DEFAULT,
    AUTO_PLAY,
    MINIMIZED,
    FULL_SCREEN
}
