/*
 * Hands callers the link event flow by delegating straight to the repository, adding no filtering
 * or mapping of its own.
 */
package com.zendevia.player.common.widget.link.domain.usecase

import com.zendevia.player.common.widget.link.domain.LinkEventsRepository
import com.zendevia.player.common.widget.link.domain.model.LinkEvent
import kotlinx.coroutines.flow.Flow

internal class ObserveLinkUseCase(
    private val linkEventsRepository: LinkEventsRepository,
) {
    suspend operator fun invoke(): Flow<LinkEvent> {
        return linkEventsRepository.observeEvents()
    }
}
