/*
 * Both states are stateless singletons, so a when over the sealed type covers every case.
 */
package com.zendevia.livestream

/**
 * Playback state a livestream player reports to its state listeners.
 */
sealed interface LivestreamState {
    object Streaming : LivestreamState
    object Paused : LivestreamState
}
