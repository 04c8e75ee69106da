/*
 * Players join a shared timer that asks each of them for progress; this interface can only add a
 * player.
 */
package com.zendevia.player.player

import com.zendevia.player.player.internal.threading.ProgressUpdater

/**
 * Asks its players for a progress update at a fixed interval.
 */
interface ProgressUpdateLooper {
    fun addPlayer(player: ProgressUpdater)
}
