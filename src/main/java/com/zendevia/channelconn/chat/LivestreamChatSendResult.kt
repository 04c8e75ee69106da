/*
 * Reports a chat send outcome: success, or failure by no connection, timeout or unknown error.
 */
package com.zendevia.channelconn.chat

sealed interface LivestreamChatSendResult {

    object Success : LivestreamChatSendResult

    sealed interface Failure : LivestreamChatSendResult {
        object NoConnection : Failure
        object TimeOut : Failure
        data class UnknownError(val cause: String) : Failure
    }
}
