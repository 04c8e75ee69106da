/*
 * Only the new position is given, not the one before the jump.
 */
package com.zendevia.player.listeners

/**
 * Told of the new position after a jump in playback (seek, transition).
 */
interface SeekListener {
    fun onPositionDiscontinuity(position: Long)
}
