/*
 * Changes a player's repeat mode after the factory has set the first one.
 */
package com.zendevia.player.player.commander

import com.zendevia.player.common.RepeatMode

interface PlayerRepeatModeCommander {
    fun setRepeatMode(repeatMode: RepeatMode)
}
