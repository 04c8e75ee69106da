package com.zendevia.channelconn.question

import kotlinx.coroutines.flow.Flow

interface LivestreamQuestionDataSource {
    fun getInitialQuestionsFlow(): Flow<List<LivestreamQuestion>>

    /**
     * Emits one question at a time, separate from the initial list.
     */
    fun getNewQuestionFlow(): Flow<LivestreamQuestion>

    fun getQuestionHighlightEventFlow(): Flow<LivestreamQuestionHighlightEvent>

    /**
     * Failures come back as a Failure result rather than as a thrown exception.
     */
    suspend fun questionInteract(
        id: String,
        answer: String,
        email: String?
    ): LivestreamQuestionInteractResult
}
