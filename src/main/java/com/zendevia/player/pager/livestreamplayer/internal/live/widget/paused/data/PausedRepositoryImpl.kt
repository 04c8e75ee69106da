/*
 * Adapts the livestream status event stream into the paused flag exposed by PausedRepository.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.data

import com.zendevia.channelconn.status.LivestreamStatusDataSource
import com.zendevia.channelconn.status.LivestreamStatusEvent
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.domain.PausedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class PausedRepositoryImpl(
    livestreamStatusDataSource: LivestreamStatusDataSource
) : PausedRepository {
    /**
     * Each Paused event maps to true, and any other status event maps to false, which clears the
     * flag.
     */
    override val isPausedStatusEventFlow: Flow<Boolean> =
        livestreamStatusDataSource.statusEventFlow.map { it is LivestreamStatusEvent.Paused }
}
