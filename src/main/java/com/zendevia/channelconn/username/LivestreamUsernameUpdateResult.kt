/*
 * Outcome of a username update: success with the new name, or one of three failure kinds.
 */
package com.zendevia.channelconn.username

internal sealed interface LivestreamUsernameUpdateResult {
    sealed interface Failure : LivestreamUsernameUpdateResult {
        object NoConnection : Failure
        object TimeOut : Failure
        data class UnknownError(val cause: String) : Failure
    }

    data class Success(val newUsername: String) : LivestreamUsernameUpdateResult
}
