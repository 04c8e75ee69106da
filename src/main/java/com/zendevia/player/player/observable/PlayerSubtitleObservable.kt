/*
 * The event side of subtitles, paired in Player with the commands of PlayerSubtitleCommander.
 */
package com.zendevia.player.player.observable

import com.zendevia.player.listeners.SubtitleListener

/**
 * Lets a [SubtitleListener] be attached to a player.
 */
interface PlayerSubtitleObservable {
    fun addOnSubtitleChangedListener(listener: SubtitleListener)
}
