/*
 * Defines the two messages the feed websocket service emits for one livestream: a status change
 * with an optional replay, or a new multihost provider payload.
 */
package com.zendevia.feed.websocket

import com.zendevia.common.livestream.LivestreamReplay
import com.zendevia.common.livestream.LivestreamStatus
import com.zendevia.common.livestream.MultihostLivestreamProviderPayload

internal sealed interface FeedWebSocketMessage {

    /**
     * Every message carries the id it came from, so subscribers can route it.
     */
    val livestreamId: String

    data class UpdateStatus(
        override val livestreamId: String,
        val status: LivestreamStatus?,
        val replay: LivestreamReplay?
    ) : FeedWebSocketMessage

    data class UpdatePayload(
        override val livestreamId: String,
        val payload: MultihostLivestreamProviderPayload
    ) : FeedWebSocketMessage
}
