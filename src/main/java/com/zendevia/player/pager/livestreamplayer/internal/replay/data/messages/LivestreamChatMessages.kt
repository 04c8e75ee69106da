package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

import com.zendevia.common.livestream.LivestreamChatMessage

/**
 * One page of chat messages, plus the cursor for the next page, which is null on the last page.
 */
internal data class LivestreamChatMessages(
    val entries: List<LivestreamChatMessage>,
    val since: Double?,
)
