/*
 * A giveaway interaction either succeeds or fails with an error text, no connection, or a timeout.
 */
package com.zendevia.channelconn.giveaway

sealed interface LivestreamGiveawayInteractResult {
    object Success: LivestreamGiveawayInteractResult
    sealed interface Failure : LivestreamGiveawayInteractResult {
        data class UnknownError(val cause: String) : Failure
        object NoConnection : Failure
        object TimeOut : Failure
    }
}
