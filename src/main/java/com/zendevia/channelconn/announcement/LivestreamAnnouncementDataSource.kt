/*
 * Exposes a stream of livestream announcement events for collectors to observe.
 */
package com.zendevia.channelconn.announcement

import kotlinx.coroutines.flow.Flow

interface LivestreamAnnouncementDataSource {
    val announcementEventFlow: Flow<LivestreamAnnouncementEvent>
}
