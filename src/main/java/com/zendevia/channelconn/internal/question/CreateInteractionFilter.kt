/*
 * Forwards to the delegate only create_interaction messages whose interaction payload converts to
 * a question; every other message is dropped without emitting anything.
 */
package com.zendevia.channelconn.internal.question

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.question.LivestreamQuestion
import kotlinx.coroutines.flow.FlowCollector

internal class CreateInteractionFilter(
    private val delegate: FlowCollector<LivestreamQuestion>,
    private val dataSource: LivestreamQuestionDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val question = if (value.eventType == "create_interaction") {
            (value.payload["interaction"] as? Map<String, Any?>)?.let { LivestreamQuestionDataSourceImpl.toQuestion(it) }
        } else null

        question?.let { delegate.emit(it) }
    }
}
