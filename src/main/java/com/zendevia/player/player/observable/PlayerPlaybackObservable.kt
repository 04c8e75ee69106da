/*
 * The state-event half of PlayerPlaybackController, paired there with the playback commands.
 */
package com.zendevia.player.player.observable

import com.zendevia.player.listeners.StateListener

/**
 * Lets a [StateListener] be attached to a player.
 */
interface PlayerPlaybackObservable {
    fun addPlayerStateListener(stateListener: StateListener)
}
