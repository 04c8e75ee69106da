/*
 * Contract of a livestream player that is also a PlayerMuteController, so one object carries both
 * the streaming lifecycle and the mute controls; initialize, joinChannel and leaveChannel return
 * result types, while destroy returns nothing.
 */
package com.zendevia.livestream

import com.zendevia.common.PlayerMode
import com.zendevia.player.listeners.MuteListener
import com.zendevia.player.player.controller.PlayerMuteController

/**
 * A livestream video player: initialize builds its view, joinChannel starts playback, leaveChannel
 * pauses it and destroy releases it. Calls in the wrong state return WrongState.
 */
interface LivestreamPlayer : PlayerMuteController {
    val isPlaybackUrlValidationRequired: Boolean

    fun initialize(playerMode: PlayerMode): LivestreamInitializationResult

    fun joinChannel(): LivestreamJoinChannelResult

    fun leaveChannel(): LivestreamLeaveChannelResult

    fun destroy()

    fun setPlayerMode(playerMode: PlayerMode)

    fun addLivestreamStateListener(stateListener: LivestreamStateListener)

    fun isInitialized(): Boolean

    fun isInitializing(): Boolean

    fun isStreaming(): Boolean

    /**
     * Redeclared from the mute controller; isMuted and addOnMuteListener let callers read and
     * follow the state these calls set.
     */
    override fun unmute()

    override fun mute()

    fun isMuted(): Boolean

    fun addOnMuteListener(listener: MuteListener)
}
