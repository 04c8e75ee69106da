/*
 * Models an unlock attempt's outcome as success, a rejected password, or any other failure that
 * carries its cause.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.domain.model

internal sealed interface ShowroomGatewayUnlockResult {
    object Unlocked : ShowroomGatewayUnlockResult

    sealed interface Error : ShowroomGatewayUnlockResult {
        object WrongPassword : Error
        data class UnknownError(val e: Throwable) : Error
    }
}
