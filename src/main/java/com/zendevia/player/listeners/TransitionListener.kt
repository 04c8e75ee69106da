/*
 * The Transition carries both the cause and the playable moved to.
 */
package com.zendevia.player.listeners

import com.zendevia.player.common.Transition

/**
 * Told when the player moves to a media item (repeat, auto, seek, playlist change).
 */
interface TransitionListener {
    fun onTransition(transition: Transition)
}
