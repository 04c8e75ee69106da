/*
 * Declares a suspending call that returns a flow of giveaway events and a suspending send of an
 * answer's id, email and name.
 */
package com.zendevia.player.common.widget.giveaway.domain

import kotlinx.coroutines.flow.Flow
import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent

internal interface GiveawayEventsRepository {
    suspend fun observeEvents(): Flow<GiveawayEvent>
    suspend fun sendGiveawayAnswer(
        id: String,
        email: String,
        name: String
    ): SendGiveawayAnswerResult
}
