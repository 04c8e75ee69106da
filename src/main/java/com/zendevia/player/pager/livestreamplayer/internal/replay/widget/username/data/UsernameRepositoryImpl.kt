/*
 * Stands in for username storage during replay: both flows stay null, and updates report success
 * without storing anything.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.widget.username.data

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import com.zendevia.channelconn.username.LivestreamUsername
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UpdateUsernameResult
import com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain.UsernameRepository

internal class UsernameRepositoryImpl : UsernameRepository {

    /**
     * Both flows are typed as StateFlow, so this class never moves them off null.
     */
    override val usernameEventStateFlow: StateFlow<LivestreamUsername?> = MutableStateFlow(null)
    override val usernameStateFlow: StateFlow<String?> = MutableStateFlow(null)

    /**
     * Returns Success without touching either flow, so usernameStateFlow still reads null
     * afterwards.
     */
    override suspend fun updateUsername(username: String): UpdateUsernameResult {
        return UpdateUsernameResult.Success
    }

    override fun destroy() {}
}
