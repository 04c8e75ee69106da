/*
 * Each callback also passes the player, so a listener shared by several players can tell which one
 * changed.
 */
package com.zendevia.player.listeners

import com.zendevia.player.common.Playable
import com.zendevia.player.common.PlayerState
import com.zendevia.player.player.Player

/**
 * Told when a player changes its playback state for a playable.
 */
interface StateListener {
    fun onPlayerEvent(state: PlayerState, playable: Playable, player: Player)
}
