/*
 * Highlight event for a highlight_entity message listing more than one entity.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

internal data class HighlightedEntitiesEvent(val entities: List<LivestreamEntity>) : ChannelEntity {
    override fun toString(): String = "Highlighted(entities=$entities)"
}
