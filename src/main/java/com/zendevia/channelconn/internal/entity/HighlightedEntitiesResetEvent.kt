/*
 * Snapshot of all highlighted entities from a successful phx_reply, with the open giveaway
 * appended.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

internal data class HighlightedEntitiesResetEvent(val highlightedEntities: List<LivestreamEntity>) : ChannelEntity {
    override fun toString(): String = "ResetEvent(highlightedEntities=$highlightedEntities)"
}
