/*
 * Sends a question answer through the repository after trimming it, logs the attempt and any
 * failure, and maps the repository's result onto this use case's own Result type.
 */
package com.zendevia.player.common.widget.question.domain.usecase

import com.zendevia.player.common.PlayerLogger
import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository
import com.zendevia.player.common.widget.question.domain.SendQuestionAnswerResult

internal class SendQuestionAnswerUseCase(
    private val feedElementId: String,
    private val questionEventsRepository: QuestionEventsRepository,
    private val logger: PlayerLogger
) {
    sealed interface Result {
        object Success : Result
        object AlreadyAnswered : Result
        data class Failed(val errorMessage: String?) : Result
    }

    suspend fun invoke(id: String, answer: String, email: String?): Result {
        // The log shows the answer before trimming.
        logger.d("$feedElementId - Sending question answer - id: $id - answer: $answer")
        // Trims any leading/trailing whitespace characters
        val trimmedAnswer = answer.trim()
        // Trimming means "  yes " is sent as "yes"; the id and email pass through unchanged.
        return when (val result = questionEventsRepository.sendQuestionAnswer(id, trimmedAnswer, email)) {
            is SendQuestionAnswerResult.Success -> Result.Success
            is SendQuestionAnswerResult.AlreadyAnswered -> Result.AlreadyAnswered
            is SendQuestionAnswerResult.Failed -> {
                // Only the failure branch logs an error; AlreadyAnswered is mapped without
                // logging, like Success.
                logger.e("$feedElementId - Error sending question answer - ${result.cause}")
                // The repository's cause becomes the errorMessage that callers see.
                Result.Failed(result.cause)
            }
        }
    }
}
