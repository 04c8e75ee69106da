/*
 * Holds the chat input's visibility and the optional username that its hint shows.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input

internal data class ChatInputUiState(
    val isVisible: Boolean = true,
    val username: String? = null
)
