/*
 * Holds one chat message; reply, private thread owner and insertion time default to null when not
 * given.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

internal data class ChatMessage(
    val id: String,
    val elapsedTime: Double,
    val username: String,
    val userType: ChatUserType,
    val messageText: String,
    val reply: Reply? = null,
    val privateThreadOwnerId: String? = null,
    val insertedAt: String? = null
)
