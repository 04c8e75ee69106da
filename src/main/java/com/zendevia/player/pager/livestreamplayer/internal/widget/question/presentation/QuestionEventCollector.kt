/*
 * Receives question events from a flow and passes each one to the view model's handle overload for
 * its subtype.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.question.presentation

import kotlinx.coroutines.flow.FlowCollector
import com.zendevia.player.common.widget.question.domain.model.QuestionEvent

internal class QuestionEventCollector(private val viewModel: QuestionViewModelV2) :
    FlowCollector<QuestionEvent> {

    override suspend fun emit(value: QuestionEvent) {
        // Each branch passes the smart-cast subtype, so overload resolution picks the handler for
        // that event kind.
        when (value) {
            is QuestionEvent.Question -> {
                viewModel.handle(value)
            }

            is QuestionEvent.Reset -> {
                viewModel.handle(value)
            }
        }
    }
}
