/*
 * Wraps a downstream collector and converts each incoming view model State into a QuestionUiState
 * before passing it on.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation

import kotlinx.coroutines.flow.FlowCollector
import com.zendevia.player.common.widget.question.presentation.QuestionUiState

internal class SpecialInlinedMapCollector(val collector: FlowCollector<QuestionUiState>) :
    FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // The cast throws ClassCastException for any value that is not a State.
        val value =
            with(value as QuestionViewModelV2.State) { toQuestionUiState() }; collector.emit(value)
    }
}
