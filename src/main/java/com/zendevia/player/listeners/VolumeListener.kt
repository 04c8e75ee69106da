/*
 * A single Float, e.g. 0.5 at half volume.
 */
package com.zendevia.player.listeners

/**
 * Told of the player volume (0 to 1) after each change.
 */
interface VolumeListener {
    fun onVolumeChanged(volume: Float)
}
