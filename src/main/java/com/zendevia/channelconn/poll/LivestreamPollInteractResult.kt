/*
 * Reports a poll interaction as a success or as one of three failures: an unknown error with cause
 * text, no connection, or a timeout.
 */
package com.zendevia.channelconn.poll

sealed interface LivestreamPollInteractResult {
    object Success : LivestreamPollInteractResult

    sealed interface Failure : LivestreamPollInteractResult {
        data class UnknownError(val cause: String) : Failure
        object NoConnection : Failure
        object TimeOut : Failure
    }
}
