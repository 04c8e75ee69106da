/*
 * A repeat answer gets its own AlreadyAnswered case; Failed carries an optional cause.
 */
package com.zendevia.player.common.widget.question.domain

/**
 * Outcome of sending the viewer's answer to a question.
 */
sealed interface SendQuestionAnswerResult {
    object Success : SendQuestionAnswerResult
    object AlreadyAnswered : SendQuestionAnswerResult
    data class Failed(val cause: String?) : SendQuestionAnswerResult
}
