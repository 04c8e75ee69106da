/*
 * A successful send result that wraps the response message and prints as
 * Success(responseMessage=...).
 */
package com.zendevia.channelconn.internal

internal data class LivestreamMessageSuccess(
    val responseMessage: LivestreamMessage,
) : LivestreamMessageResult {
    override fun toString(): String {
        return "Success(responseMessage=$responseMessage)"
    }
}
