/*
 * Single-method interface that moves playback to a given position.
 */
package com.zendevia.player.player.commander

interface PlayerSeekCommander {
    /**
     * move the playback of the current Playable to [position] in milliseconds
     */
    fun seekTo(position: Long)
}
