/*
 * Contract for unlocking gateways by id with a password, offering both a one-shot check and an
 * observable list of unlocked ids.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.domain

import com.zendevia.player.pager.livestreamplayer.internal.widget.gateway.domain.model.ShowroomGatewayUnlockResult
import kotlinx.coroutines.flow.StateFlow

internal interface ShowroomGatewayRepository {

    val unlockedIdsStateFlow: StateFlow<List<String>>

    fun isUnlocked(id: String): Boolean

    suspend fun unlockGateway(id: String, password: String): ShowroomGatewayUnlockResult
}
