package com.zendevia.channelconn.link

import flow.Flow2

/**
 * Exposes three separate streams, covering the starting list, links added one at a time and
 * highlight changes.
 */
internal interface LivestreamLinkDataSource {
    val initialLinksFlow: Flow2<List<LivestreamLink>>
    val newLinkFlow: Flow2<LivestreamLink>
    val linkHighlightEventFlow: Flow2<LivestreamLinkHighlightEvent>
}
