/*
 * Bundles one page of chat messages with the next page's position.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

internal data class ChatMessages(
    val entries: List<ChatMessage>,
    val until: Double?,
)
