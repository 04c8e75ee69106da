package com.zendevia.channelconn.question

import stream.Flow2

interface LivestreamQuestionDataSource {
    fun getInitialQuestionsFlow(): Flow2<List<LivestreamQuestion>>

    /**
     * Emits one question at a time, separate from the initial list.
     */
    fun getNewQuestionFlow(): Flow2<LivestreamQuestion>

    fun getQuestionHighlightEventFlow(): Flow2<LivestreamQuestionHighlightEvent>

    /**
     * Failures come back as a Failure result rather than as a thrown exception.
     */
    suspend fun questionInteract(
        id: String,
        answer: String,
        email: String?
    ): LivestreamQuestionInteractResult
}
