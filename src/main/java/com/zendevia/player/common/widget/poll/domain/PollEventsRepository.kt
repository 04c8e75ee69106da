/*
 * Domain contract: observeEvents yields a flow of poll events that may emit null, and pollInteract
 * sends a chosen option for a poll id.
 */
package com.zendevia.player.common.widget.poll.domain

import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import kotlinx.coroutines.flow.Flow

internal interface PollEventsRepository {
    suspend fun observeEvents(): Flow<PollEvent?>

    suspend fun pollInteract(id: String, selectedOption: String): SendPollInteractionResult
}
