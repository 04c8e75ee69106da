/*
 * Contract exposing a stream of username events and a suspending username update.
 */
package com.zendevia.channelconn.username

import kotlinx.coroutines.flow.Flow

internal interface LivestreamUsernameDataSource {
    val usernameEventFlow: Flow<LivestreamUsername>

    suspend fun updateUsername(username: String): LivestreamUsernameUpdateResult
}
