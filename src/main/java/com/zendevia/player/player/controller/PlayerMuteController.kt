/*
 * Player inherits mute and unmute from here; Player.isMuted reports the resulting state.
 */
package com.zendevia.player.player.controller

/**
 * Mutes and unmutes a player.
 */
interface PlayerMuteController {
    fun mute()
    fun unmute()
}
