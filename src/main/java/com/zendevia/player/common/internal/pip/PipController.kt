/*
 * Contract the player side uses for picture-in-picture. It registers or clears the active player,
 * reports playback and PiP-mode changes, and collects events that ask it to enter PiP, close PiP
 * or resume playback.
 */
package com.zendevia.player.common.internal.pip

import com.zendevia.player.common.pip.model.PipPlayer
import kotlinx.coroutines.flow.Flow

internal interface PipController {
    val enterPipEventFlow: Flow<Boolean>
    val closePipEventFlow: Flow<Boolean>
    val resumePlayerEventFlow: Flow<Boolean>
    fun isPipAllowed(): Boolean
    fun setActivePlayer(player: PipPlayer)
    fun removeActivePlayer()
    fun updateIsInPipMode(isInPipMode: Boolean)
    fun updatePlayerStatus(isPlaying: Boolean, contentId: String)
}
