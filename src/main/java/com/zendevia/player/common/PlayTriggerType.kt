/*
 * Two values, telling a swipe to a playable from an automatic start.
 */
package com.zendevia.player.common

/**
 * How the playback of a playable was started: by swiping to it or by autoplay.
 */
enum class PlayTriggerType {
    SWIPE_PLAY,
    AUTO_PLAY
}
