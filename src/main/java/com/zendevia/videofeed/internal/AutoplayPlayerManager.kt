/*
 * Owns one LightPlayer slot for a feed. Callers assign the player, and pause, stop and release act
 * on whichever player the slot holds.
 */
package com.zendevia.videofeed.internal

import com.zendevia.player.common.PlayerOrchestrator
import com.zendevia.player.player.LightPlayer

/**
 * Holds the one muted autoplay player of a feed; new players come from the feed's orchestrator.
 */
internal class AutoplayPlayerManager(
    private val orchestrator: PlayerOrchestrator,
) {
    var player: LightPlayer? = null

    val playerFactory: PlayerOrchestrator
        get() = orchestrator

    fun pause() {
        player?.pause()
    }

    /** Stops and releases the autoplay player, so no feed item keeps playing. */
    fun stopAutoplay() {
        player?.stop()
        releasePlayer()
    }

    /**
     * Clearing the field turns later pause and stop calls into no-ops until a new player is set.
     */
    fun releasePlayer() {
        player?.release()
        player = null
    }
}
