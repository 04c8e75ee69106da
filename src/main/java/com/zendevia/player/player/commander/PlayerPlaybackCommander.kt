package com.zendevia.player.player.commander

import com.zendevia.player.common.Playable
import com.zendevia.player.common.Progress

interface PlayerPlaybackCommander {
    /**
     * resume the playback of the previously prepared [Playable]
     */
    fun resume()

    /**
     * pause playback while keeping the prepared Playable, so resume can continue from the same
     * point
     */
    fun pause()

    /**
     * start playback of the prepared Playable
     */
    fun play()

    /**
     * prepare the player properly for playback via [PlayerPlaybackCommander.resume]
     */
    fun prepare(playable: Playable, playWhenReady: Boolean = false)

    /**
     * release all resources of the player
     */
    fun release()

    /**
     * stop playback if this was being played
     */
    fun stop()

    /**
     * Switch between playing mode ([PlayerPlaybackCommander.resume]) and
     * pause mode ([PlayerPlaybackCommander.pause]). If the player was playing, pause it. If it was
     * paused resume. It has effect only if a Playable was prepared
     */
    fun playPause()

    /**
     * true while the prepared Playable is currently playing
     */
    fun isPlaying(): Boolean

    /**
     * report the playback position of the current Playable
     */
    val currentProgress: Progress
}
