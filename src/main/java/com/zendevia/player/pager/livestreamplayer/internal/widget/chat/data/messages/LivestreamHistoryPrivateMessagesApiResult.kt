/*
 * Outcome of a private history request: Success holds the parsed page of messages, and Failed
 * holds the HTTP client's error, which may be null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages

import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessages

internal sealed interface LivestreamHistoryPrivateMessagesApiResult {

    class Success(val messages: ChatMessages): LivestreamHistoryPrivateMessagesApiResult

    class Failed(val throwable: Throwable?): LivestreamHistoryPrivateMessagesApiResult
}
