/*
 * Serializable with a fixed serialVersionUID, so a stored clip stays readable; emptyClip builds
 * the (-1, -1) whole-playable value.
 */
package com.zendevia.player.common

import java.io.Serializable

/**
 * Part of a playable to play, in milliseconds; -1 on either bound means the whole playable.
 */
data class Clip(
    val startPositionInMillis: Long,
    val endPositionInMillis: Long
) : Serializable {
    companion object {
        private const val serialVersionUID = 1L

        fun emptyClip() = Clip(-1L, -1L)
    }
}
