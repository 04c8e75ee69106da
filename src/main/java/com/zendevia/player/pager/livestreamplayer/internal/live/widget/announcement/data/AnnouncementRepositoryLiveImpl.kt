/*
 * Turns announcement events from the data source into the text to display. Null events are
 * dropped, and a reset is unwrapped to the announcement it carries. A pin then yields its text,
 * while an unpin yields null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.announcement.data

import kotlinx.coroutines.flow.filterNotNull

import com.zendevia.channelconn.announcement.LivestreamAnnouncementDataSource
import com.zendevia.channelconn.announcement.LivestreamAnnouncementEvent
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class AnnouncementRepositoryLiveImpl(
    livestreamAnnouncementDataSource: LivestreamAnnouncementDataSource
) : AnnouncementRepository {

    override val announcementTextFlow: Flow<String?> = livestreamAnnouncementDataSource.announcementEventFlow.filterNotNull().map {
        // A reset wraps an announcement event, so both branches end with one AnnouncementEvent for
        // toText.
        val event = when(it) {
            is LivestreamAnnouncementEvent.AnnouncementEvent -> it
            is LivestreamAnnouncementEvent.ResetEvent -> it.announcementEvent
        }
        toText(event)
    }

    private fun toText(event: LivestreamAnnouncementEvent.AnnouncementEvent): String? {
        return when(event) {
            is LivestreamAnnouncementEvent.AnnouncementEvent.Pin -> event.text
            // Null here means nothing is pinned, and it is still emitted downstream.
            LivestreamAnnouncementEvent.AnnouncementEvent.Unpin -> null
        }
    }
}
