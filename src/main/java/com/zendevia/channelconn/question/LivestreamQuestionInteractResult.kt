/*
 * Sealed outcome of a question interaction, which is either Success or one of three Failure cases.
 */
package com.zendevia.channelconn.question

sealed interface LivestreamQuestionInteractResult {
    object Success : LivestreamQuestionInteractResult
    /**
     * Callers can match Failure once to cover timeout, no connection and the unknown error with
     * its cause text.
     */
    sealed interface Failure : LivestreamQuestionInteractResult {
        object TimeOut : Failure
        object NoConnection : Failure
        data class UnknownError(val cause: String) : Failure
    }
}
