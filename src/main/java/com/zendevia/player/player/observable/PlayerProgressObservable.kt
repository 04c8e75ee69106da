/*
 * Player inherits this to accept progress listeners alongside its error and subtitle listeners.
 */
package com.zendevia.player.player.observable

import com.zendevia.player.listeners.ProgressListener

/**
 * Lets a [ProgressListener] be attached to a player.
 */
interface PlayerProgressObservable {
    fun addProgressListener(progressListener: ProgressListener)
}
