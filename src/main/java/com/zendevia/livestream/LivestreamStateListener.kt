/*
 * Each callback pairs the new state with its livestream id, so one listener can follow several
 * streams.
 */
package com.zendevia.livestream

/**
 * Told when a livestream player starts streaming or pauses.
 */
interface LivestreamStateListener {
    fun onLivestreamEvent(state: LivestreamState, livestreamId: String)
}
