/*
 * Exposes three link streams: the starting list, each newly added link, and highlight changes.
 */
package com.zendevia.channelconn.link

import kotlinx.coroutines.flow.Flow

internal interface LivestreamLinkDataSource {
    val initialLinksFlow: Flow<List<LivestreamLink>>
    val newLinkFlow: Flow<LivestreamLink>
    val linkHighlightEventFlow: Flow<LivestreamLinkHighlightEvent>
}
