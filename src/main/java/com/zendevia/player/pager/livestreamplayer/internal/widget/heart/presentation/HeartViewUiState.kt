/*
 * Holds whether the heart count is shown and the running total.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.heart.presentation

internal data class HeartViewUiState(
    val enabledHeartCount: Boolean = false,
    val totalHeartCount: Int = 0
)
