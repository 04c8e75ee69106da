/*
 * Has the same shape as the join result, with NotJoined in place of AlreadyJoined and no joining
 * error.
 */
package com.zendevia.livestream

/**
 * Result of LivestreamPlayer.leaveChannel.
 */
sealed interface LivestreamLeaveChannelResult {
    object Success : LivestreamLeaveChannelResult

    sealed interface Error : LivestreamLeaveChannelResult {
        object WrongState : Error
        object NotJoined : Error
    }
}
