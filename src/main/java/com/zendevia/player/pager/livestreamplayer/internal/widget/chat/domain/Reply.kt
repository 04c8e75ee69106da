/*
 * Identifies the message being replied to, along with its text and username.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

internal data class Reply(
    val messageId: String,
    val text: String,
    val username: String,
)
