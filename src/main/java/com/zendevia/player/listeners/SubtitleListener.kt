/*
 * One plain string per change, not styled text.
 */
package com.zendevia.player.listeners

/**
 * Told of the subtitle text currently shown (empty when none).
 */
interface SubtitleListener {
    fun onSubtitleChanged(subtitle: String)
}
