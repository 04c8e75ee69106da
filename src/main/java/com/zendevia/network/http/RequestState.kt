/*
 * Outcome of a request: Success holding the response text, or Error with exception, code and
 * message.
 */
package com.zendevia.network.http

sealed interface RequestState {
    data class Success(
        val value: String
    ) : RequestState

    data class Error(
        val e: Exception,
        val code: Int = -1,
        val message: String = ""
    ) : RequestState
}
