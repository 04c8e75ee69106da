/*
 * Both variants carry the count through the shared property, so consumers can read it without
 * matching the variant first.
 */
package com.zendevia.channelconn.viewercount

/**
 * Viewer count change: Update from a "join_batch" message, Reset from the join reply.
 */
sealed interface LivestreamViewerCountEvent {
    val viewerCount: Int

    data class Update(override val viewerCount: Int) : LivestreamViewerCountEvent

    data class Reset(override val viewerCount: Int) : LivestreamViewerCountEvent
}
