/*
 * The contract for a lightweight player with direct playback control and state queries.
 */
package com.zendevia.player.player

import android.view.SurfaceView
import com.zendevia.player.common.Playable
import com.zendevia.player.common.Progress
import com.zendevia.player.common.RepeatMode

/**
 * A light video player (platform media player) drawing on a [SurfaceView], used for autoplay
 * previews.
 */
interface LightPlayer : BasicPlayer {
    /**
     * Redeclared as var, so callers can set the playable directly as well as through prepare.
     */
    override var currentPlayable: Playable?
    val isMuted: Boolean
    val isAutoPlay: Boolean
    val isPlaying: Boolean
    val currentPosition: Long
    val currentProgress: Progress

    /**
     * The playable is passed here directly rather than through currentPlayable.
     */
    fun prepare(playable: Playable, playWhenReady: Boolean = false)
    fun play()
    fun pause()
    fun resume()
    fun playPause()
    fun stop()
    fun release()
    fun mute()
    fun unmute()
    fun setDisplay(display: SurfaceView)
    fun setRepeatMode(repeatMode: RepeatMode)
}
