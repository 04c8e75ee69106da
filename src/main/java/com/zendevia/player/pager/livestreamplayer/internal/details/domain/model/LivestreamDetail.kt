package com.zendevia.player.pager.livestreamplayer.internal.details.domain.model

import com.zendevia.common.Interaction

/**
 * This is internal representation for interaction details
 */
internal data class LivestreamDetail(
    val disabledEntities: List<LivestreamDetailEntity>,
    val interactions: List<Interaction>,
)
