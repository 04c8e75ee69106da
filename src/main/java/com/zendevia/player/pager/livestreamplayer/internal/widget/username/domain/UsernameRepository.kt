/*
 * Contract that exposes the current username and username events as state flows, a suspending
 * update that returns a result, and teardown.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain

import com.zendevia.channelconn.username.LivestreamUsername
import kotlinx.coroutines.flow.StateFlow

internal interface UsernameRepository {
    val usernameStateFlow: StateFlow<String?>
    val usernameEventStateFlow: StateFlow<LivestreamUsername?>

    suspend fun updateUsername(username: String): UpdateUsernameResult
    fun destroy()
}
