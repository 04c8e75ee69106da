/*
 * Every call is keyed by livestream id; entering and exiting are reported separately.
 */
package com.zendevia.player.common.storyblock

/**
 * Remembers which livestreams of a story block the viewer has entered.
 */
interface StoryBlockEnteredLivestreamController {
    fun isEntered(id: String): Boolean
    fun onLivestreamEntered(id: String)
    fun onLivestreamExited(id: String)
}
