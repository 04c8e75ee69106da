/*
 * Maps a flow of PlayButtonState into PlayButtonUiState. Nothing runs until collect is called, and
 * each collection subscribes to the upstream again.
 */
package com.zendevia.player.common.widget.playpause

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import com.zendevia.common.widget.WidgetImage

internal class PlayButtonUiStateFlow(
    private val upstream: Flow<PlayButtonState>,
    private val playIcon: WidgetImage?,
    private val pauseIcon: WidgetImage?,
): Flow<PlayButtonUiState> {
    override suspend fun collect(collector: FlowCollector<PlayButtonUiState>) {
        // The conversion runs inline, in the coroutine that is collecting.
        upstream.collect(PlayButtonUiStateCollector(
            collector = collector,
            playIcon = playIcon,
            pauseIcon = pauseIcon
        ))
    }

}
