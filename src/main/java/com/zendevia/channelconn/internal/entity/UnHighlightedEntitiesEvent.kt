/*
 * Unhighlight event for an unhighlight_entity message listing more than one entity.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

internal data class UnHighlightedEntitiesEvent(val entities: List<LivestreamEntity>) : ChannelEntity {
    override fun toString(): String = "UnHighlighted(entities=$entities)"
}
