/*
 * Puts every playback command, control and event interface into the one type the factory returns.
 * A widget can depend on a single facet while the player implements all of them. Besides the
 * inherited facets, it adds state queries, volume, display binding and several listener
 * registrations.
 */
package com.zendevia.player.player

import com.zendevia.player.listeners.MuteListener
import com.zendevia.player.listeners.SeekListener
import com.zendevia.player.listeners.TransitionListener
import com.zendevia.player.listeners.VideoSizeChangedListener
import com.zendevia.player.listeners.VolumeListener
import com.zendevia.player.player.commander.PlayerPlaybackCommander
import com.zendevia.player.player.commander.PlayerRepeatModeCommander
import com.zendevia.player.player.commander.PlayerSeekCommander
import com.zendevia.player.player.commander.PlayerSubtitleCommander
import com.zendevia.player.player.controller.PlayerMuteController
import com.zendevia.player.player.controller.PlayerPlaybackController
import com.zendevia.player.player.layout.FwPlayerView
import com.zendevia.player.player.observable.PlayerErrorObservable
import com.zendevia.player.player.observable.PlayerProgressObservable
import com.zendevia.player.player.observable.PlayerSubtitleObservable

/**
 * The full video player, shown in an [FwPlayerView].
 */
interface Player :
    BasicPlayer,
    PlayerPlaybackCommander,
    PlayerPlaybackController,
    PlayerSeekCommander,
    PlayerSubtitleCommander,
    PlayerRepeatModeCommander,
    PlayerMuteController,
    PlayerSubtitleObservable,
    PlayerErrorObservable,
    PlayerProgressObservable {

    val currentPosition: Long

    fun isAutoPlay(): Boolean
    fun isMuted(): Boolean
    fun setVolume(volume: Float)
    /**
     * The factory passes GetExoPlayerAction as onDisplaySet right after it builds the player.
     */
    fun setDisplay(display: FwPlayerView, onDisplaySet: () -> Unit)

    /**
     * Marked override because a super-interface already declares it; it is listed again here
     * beside the other listener registrations.
     */
    override fun addOnMuteListener(listener: MuteListener)
    fun addOnVolumeListener(listener: VolumeListener)
    fun addSeekListener(seekListener: SeekListener)
    fun addTransitionListener(listener: TransitionListener)
    fun addVideoSizeChangedListener(listener: VideoSizeChangedListener)
}
