/*
 * The shared player contract, which extends PlaybackLifecycleOwner with the current playable and
 * with listener registration.
 */
package com.zendevia.player.player

import com.zendevia.player.common.Playable
import com.zendevia.player.lifecycle.PlaybackLifecycleOwner
import com.zendevia.player.listeners.ErrorListener
import com.zendevia.player.listeners.MuteListener
import com.zendevia.player.listeners.ProgressListener
import com.zendevia.player.listeners.StateListener

/**
 * What every video player (full or light) offers: the playable it holds and its listeners.
 */
interface BasicPlayer : PlaybackLifecycleOwner {
    val currentPlayable: Playable?

    fun addProgressListener(progressListener: ProgressListener)
    /**
     * Listeners can only be added through this interface; it offers no way to remove them.
     */
    fun addPlayerStateListener(stateListener: StateListener)
    fun addErrorListener(errorListener: ErrorListener)
    fun addOnMuteListener(listener: MuteListener)
}
