/*
 * Outcome of one private-message page request: parsed messages with their cursor, or the failure's
 * throwable.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

internal sealed interface LivestreamReplayPrivateMessagesApiResult {
    class Success(val messages: LivestreamChatMessages) : LivestreamReplayPrivateMessagesApiResult
    class Failed(val throwable: Throwable?) : LivestreamReplayPrivateMessagesApiResult
}
