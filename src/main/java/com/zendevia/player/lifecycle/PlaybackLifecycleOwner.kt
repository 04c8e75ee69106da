/*
 * Observers added by registerObserver are taken away again by passing them to deregisterObserver.
 */
package com.zendevia.player.lifecycle

/**
 * A player whose [PlayerEvent]s can be observed.
 */
interface PlaybackLifecycleOwner {
    fun registerObserver(playbackEventObserver: PlaybackEventObserver)
    fun deregisterObserver(playbackEventObserver: PlaybackEventObserver)
}
