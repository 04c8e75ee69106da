package com.zendevia.channelconn.announcement

import flow.Flow2

/**
 * Source of pin and unpin announcements for a livestream, exposed as one event stream.
 */
interface LivestreamAnnouncementDataSource {
    val announcementEventFlow: Flow2<LivestreamAnnouncementEvent>
}
