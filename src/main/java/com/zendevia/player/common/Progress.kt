package com.zendevia.player.common

/**
 * Playback position of a playable, in milliseconds: its duration ([max]), the position reached
 * ([current]) and how far it is buffered ([buffer]).
 */
data class Progress(
    val max: Long,
    val current: Long,
    val buffer: Long
)
