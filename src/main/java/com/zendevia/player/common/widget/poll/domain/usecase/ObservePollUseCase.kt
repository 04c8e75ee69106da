package com.zendevia.player.common.widget.poll.domain.usecase

import com.zendevia.player.common.widget.poll.domain.PollEventsRepository
import com.zendevia.player.common.widget.poll.domain.model.PollEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Thin wrapper so presentation code depends on this use case rather than on PollEventsRepository
 * directly.
 */
internal class ObservePollUseCase(
    private val pollEventsRepository: PollEventsRepository
) {

    suspend operator fun invoke() : Flow<PollEvent> {
        // Repositories start from null (no poll yet); only real events reach the view.
        return pollEventsRepository.observeEvents().filterNotNull()
    }
}
