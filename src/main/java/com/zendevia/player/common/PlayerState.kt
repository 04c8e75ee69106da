/*
 * Playing and Paused carry the position at the change, Ended the repeat mode in force; the other
 * four hold no data.
 */
package com.zendevia.player.common

/**
 * Playback states reported to state listeners.
 */
sealed class PlayerState {
    object Prepared : PlayerState()
    object Ready : PlayerState()
    object Buffering : PlayerState()
    object Idle : PlayerState()
    data class Playing(val currentPosition: Long) : PlayerState()
    data class Paused(val currentPosition: Long) : PlayerState()
    data class Ended(val repeatMode: RepeatMode) : PlayerState()
}
