/*
 * Pin state is either a pinned message with an optional username, or nothing pinned.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

internal sealed interface PinMessage {
    data class Pinned(val message: String, val username: String?) : PinMessage

    object Unpinned : PinMessage
}
