/*
 * Unhighlight event for an unhighlight_entity message whose payload describes a single entity.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

internal data class UnHighlightedEntityEvent(val entity: LivestreamEntity) : ChannelEntity {
    override fun toString(): String = "UnHighlighted(entity=$entity)"
}
