/*
 * Launch event for a giveaway_collection message listing more than one entity.
 */
package com.zendevia.channelconn.internal.entity

import com.zendevia.channelconn.LivestreamEntity

internal data class LaunchedEntitiesEvent(val entities: List<LivestreamEntity>) : ChannelEntity {
    override fun toString(): String = "Launched(entities=$entities)"
}
