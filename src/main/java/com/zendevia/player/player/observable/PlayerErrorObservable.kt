/*
 * Player inherits this to accept error listeners alongside its other observables.
 */
package com.zendevia.player.player.observable

import com.zendevia.player.listeners.ErrorListener

/**
 * Lets a [ErrorListener] be attached to a player.
 */
interface PlayerErrorObservable {
    fun addErrorListener(errorListener: ErrorListener)
}
