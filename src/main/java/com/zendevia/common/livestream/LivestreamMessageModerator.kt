/*
 * Sealed, so a when over these two cases can be exhaustive; a delete carries only an id, an
 * undelete the message fields.
 */
package com.zendevia.common.livestream

sealed class LivestreamMessageModerator {
    data class ChatDeleteMessage(
        val id: String
    ) : LivestreamMessageModerator()

    data class ChatUnDeleteMessage(
        val id: String,
        val elapsedTime: Double,
        val username: String,
        val userType: String,
        val text: String
    ) : LivestreamMessageModerator()
}
