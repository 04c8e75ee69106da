/*
 * Callers must allow a null playable; the error itself is never null.
 */
package com.zendevia.player.listeners

import com.zendevia.player.common.Playable
import com.zendevia.player.errors.PlayerError

/**
 * Told when playback fails; the playable is null when none was prepared.
 */
interface ErrorListener {
    fun onError(error: PlayerError, playable: Playable?)
}
