/*
 * Highlight event for a highlight_entity message whose payload describes a single entity.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

internal data class HighlightedEntityEvent(val entity: LivestreamEntity) : ChannelEntity {
    override fun toString(): String = "Highlighted(entity=$entity)"
}
