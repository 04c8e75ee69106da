/*
 * Presents a flow of view model States as a flow of QuestionUiState. Each collect subscribes to
 * the source through a SpecialInlinedMapCollector, which maps every item on the way through.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.zendevia.player.common.widget.question.presentation.QuestionUiState

internal class SpecialInlinedMapFlow(val source: Flow<QuestionViewModelV2.State>) :
    Flow<QuestionUiState> {
    override suspend fun collect(collector: FlowCollector<QuestionUiState>) =
        source.collect(SpecialInlinedMapCollector(collector))
}
