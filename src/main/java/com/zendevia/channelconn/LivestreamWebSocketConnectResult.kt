package com.zendevia.channelconn

/**
 * Sealed interface representing the result of a WebSocket connection attempt.
 * The result is either Success or one of the Failure subtypes.
 *
 */
sealed interface LivestreamWebSocketConnectResult {
    object Success : LivestreamWebSocketConnectResult

    /**
     * Failure is sealed, so a when over it must handle all four causes.
     */
    sealed interface Failure : LivestreamWebSocketConnectResult {
        object NoConnectionError : Failure
        object ConnectionTimeout : Failure
        /**
         * Only rejection carries a cause string; the other failures carry no data.
         */
        data class ConnectionRejected(val cause: String) : Failure
        object UnknownConnectionError : Failure
    }
}
