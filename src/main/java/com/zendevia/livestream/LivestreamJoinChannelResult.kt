/*
 * Sealed, so a when over a join result can be exhaustive, and each outcome is a data-free object.
 */
package com.zendevia.livestream

/**
 * Result of LivestreamPlayer.joinChannel.
 */
sealed interface LivestreamJoinChannelResult {
    object Success : LivestreamJoinChannelResult

    sealed interface Error : LivestreamJoinChannelResult {
        object WrongState : Error
        object ErrorJoining : Error
        object AlreadyJoined : Error
    }
}
