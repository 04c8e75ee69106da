package com.zendevia.player.common.pip

import com.zendevia.error.player.PipEnterError

/**
 * Asks the player screen to enter or leave picture-in-picture.
 */
interface PipCommander {
    /**
     * onSuccess gets true when already in picture-in-picture, false when entry was requested
     */
    fun enterPip(
        forcePipIfPaused: Boolean = false,
        onSuccess: ((Boolean) -> Unit)? = null,
        onError: ((PipEnterError) -> Unit)? = null,
    )

    /**
     * with no id, leaves picture-in-picture whatever owns it; with an id, only for that instance
     */
    fun closePip(embedInstanceId: String? = null)
}
