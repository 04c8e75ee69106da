/*
 * Sealed, so callers must handle both the messages page and the failure; as plain classes, results
 * compare by identity rather than by content.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

/**
 * Outcome of one public messages page request.
 */
internal sealed interface LivestreamReplayMessagesApiResult {
    class Success(val messages: LivestreamChatMessages) : LivestreamReplayMessagesApiResult
    /**
     * The cause may be null.
     */
    class Failed(val throwable: Throwable?) : LivestreamReplayMessagesApiResult
}
