/*
 * Registered with PlaybackLifecycleOwner.registerObserver; one callback receives every event kind.
 */
package com.zendevia.player.lifecycle

/**
 * Receives every [PlayerEvent] of the players it is registered with.
 */
interface PlaybackEventObserver {
    fun onPlayerEvent(playerEvent: PlayerEvent)
}
