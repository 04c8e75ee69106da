/*
 * Emits the list of questions carried by a non-error phx_reply message, skipping interactions that
 * are not of question type; other messages, error replies and payloads without an interactions
 * list emit nothing.
 */
package com.zendevia.channelconn.internal.question

import com.zendevia.channelconn.internal.LivestreamMessage
import com.zendevia.channelconn.question.LivestreamQuestion
import kotlinx.coroutines.flow.FlowCollector

internal class ReplyInteractionsFilter(
    private val delegate: FlowCollector<List<LivestreamQuestion>>,
    private val dataSource: LivestreamQuestionDataSourceImpl
) : FlowCollector<LivestreamMessage> {
    override suspend fun emit(value: LivestreamMessage) {
        val interaction = if (
            value.eventType in LivestreamQuestionDataSourceImpl.replyEvents &&
            value.eventType == "phx_reply" && value.status != "error"
        ) {
            (value.payload["interactions"] as? List<Map<String, Any?>>)
                ?.mapNotNull { LivestreamQuestionDataSourceImpl.toQuestion(it) }
        } else null

        interaction?.let { delegate.emit(it) }
    }
}
