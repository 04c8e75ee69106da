/*
 * Every case is a data class over the one abstract playable, so it can be read without matching;
 * matching tells the cause.
 */
package com.zendevia.player.common

/**
 * Why the player moved to the media item of [playable].
 */
sealed class Transition {
    abstract val playable: Playable

    data class Repeat(override val playable: Playable) : Transition()
    data class Auto(override val playable: Playable) : Transition()
    data class Seek(override val playable: Playable) : Transition()
    data class PlaylistChanged(override val playable: Playable) : Transition()
}
