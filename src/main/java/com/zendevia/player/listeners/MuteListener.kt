/*
 * One callback carrying the new state, true when muted.
 */
package com.zendevia.player.listeners

/**
 * Told when a player is muted or unmuted.
 */
interface MuteListener {
    fun onMuteChanged(isMuted: Boolean)
}
