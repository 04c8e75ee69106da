/*
 * Failures sit in their own sealed interface, so callers can test for any Failed or branch on its
 * exact cause.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

/**
 * Outcome of sending a chat message (or emoji) to the livestream.
 */
internal sealed interface SendChatMessageResult {
    object Success : SendChatMessageResult

    sealed interface Failed : SendChatMessageResult {
        object EmptyChatMessageError : Failed
        object ConnectionError : Failed
    }
}
