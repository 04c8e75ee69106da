/*
 * Outcome of a public history request: Success carries the parsed page of messages, and Failed
 * carries the HTTP client's error, which may be null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages

import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessages

internal sealed interface LivestreamHistoryMessagesApiResult {

    class Success(val messages: ChatMessages): LivestreamHistoryMessagesApiResult

    class Failed(val throwable: Throwable?): LivestreamHistoryMessagesApiResult
}
