/*
 * Supplies questions as flows (an initial list, single new arrivals and highlight events) and
 * submits answers through a suspending call.
 */
package com.zendevia.channelconn.question

import kotlinx.coroutines.flow.Flow

interface LivestreamQuestionDataSource {
    val initialQuestionsFlow: Flow<List<LivestreamQuestion>>

    val newQuestionFlow: Flow<LivestreamQuestion>

    val questionHighlightEventFlow: Flow<LivestreamQuestionHighlightEvent>

    /**
     * Takes a nullable email and reports the outcome as a sealed result rather than throwing.
     */
    suspend fun questionInteract(
        id: String,
        answer: String,
        email: String?
    ): LivestreamQuestionInteractResult
}
