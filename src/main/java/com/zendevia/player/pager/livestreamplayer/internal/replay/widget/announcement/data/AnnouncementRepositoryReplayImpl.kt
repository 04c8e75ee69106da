/*
 * Serves a replayed stream's announcement as a flow holding one fixed value, read at construction
 * from the given stream.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.widget.announcement.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.ShowroomLivestream
import com.zendevia.common.feed.Streamable
import com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.domain.AnnouncementRepository

internal class AnnouncementRepositoryReplayImpl(streamable: Streamable) : AnnouncementRepository {

    /**
     * Typed as Flow, so the value set here is never updated; with no else branch, these two cases
     * must cover every Streamable.
     */
    override val announcementTextFlow: Flow<String?> = MutableStateFlow(
        value = when (streamable) {
            is Livestream -> streamable.announcement
            is ShowroomLivestream -> streamable.announcement
        }
    )
}
