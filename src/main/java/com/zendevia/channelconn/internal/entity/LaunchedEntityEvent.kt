/*
 * Launch event for a giveaway_collection message whose payload describes a single entity.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

internal data class LaunchedEntityEvent(val entity: LivestreamEntity) : ChannelEntity {
    override fun toString(): String = "Launched(entity=$entity)"
}
