/*
 * Bridges upstream values to a PlayButtonUiState collector, converting each value with the stored
 * play and pause icons.
 */
package com.zendevia.player.common.widget.playpause

import kotlinx.coroutines.flow.FlowCollector

import com.zendevia.common.widget.WidgetImage

internal class PlayButtonUiStateCollector<T>(
    private val collector: FlowCollector<PlayButtonUiState>,
    private val playIcon: WidgetImage?,
    private val pauseIcon: WidgetImage?,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every value must be a PlayButtonState, or this cast throws ClassCastException.
        val state = (value as PlayButtonState).toPlayUiState(
            playIcon = playIcon,
            pauseIcon = pauseIcon
        )
        collector.emit(state)
    }
}
