/*
 * Carried by PlayerState.Ended to tell which end-of-playable rule applied.
 */
package com.zendevia.player.common

/**
 * What a player does at the end of a playable: stop, repeat it, or repeat the whole list.
 */
enum class RepeatMode {
    NONE,
    ONE,
    ALL
}
