/*
 * Keeps the LiveViewModel's highlightedQuestion in step with question events.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.player.common.widget.question.domain.model.QuestionEvent
import kotlinx.coroutines.flow.FlowCollector

internal class QuestionEventsCollector(
    private val viewModel: LiveViewModel,
) : FlowCollector<QuestionEvent> {

    override suspend fun emit(value: QuestionEvent) {
        // A Reset restores the pinned question carried by the event, or null if it has none. Any
        // other event type leaves the current value as it is.
        with(viewModel) {
            // Pinned stores the event's question; UnPinned clears it.
            highlightedQuestion = when (value) {
                is QuestionEvent.Question.Pinned -> value.question
                is QuestionEvent.Question.UnPinned -> null
                is QuestionEvent.Reset -> value.pinnedQuestion?.question
                else -> highlightedQuestion
            }
        }
    }
}
