/*
 * Exposes the repository's giveaway event stream unchanged, so callers collect GiveawayEvent
 * values from observeEvents through a single suspend invoke call.
 */
package com.zendevia.player.common.widget.giveaway.domain.usecase

import com.zendevia.player.common.widget.giveaway.domain.GiveawayEventsRepository
import com.zendevia.player.common.widget.giveaway.domain.model.GiveawayEvent
import kotlinx.coroutines.flow.Flow

internal class ObserveGiveawayUseCase internal constructor(
    private val giveawayEventsRepository: GiveawayEventsRepository
) {
    suspend operator fun invoke(): Flow<GiveawayEvent> {
        return giveawayEventsRepository.observeEvents()
    }
}
