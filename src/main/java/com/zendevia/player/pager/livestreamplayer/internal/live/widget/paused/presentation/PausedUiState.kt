/*
 * Holds whether the paused container is shown; it starts hidden by default.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation

data class PausedUiState(
    val isPausedVisible: Boolean = false
)
