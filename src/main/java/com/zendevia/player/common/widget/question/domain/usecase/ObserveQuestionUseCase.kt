/*
 * Exposes the repository's question event flow unchanged; the repository does all the work.
 */
package com.zendevia.player.common.widget.question.domain.usecase

import com.zendevia.player.common.widget.question.domain.QuestionEventsRepository

internal class ObserveQuestionUseCase(
    private val questionEventsRepository: QuestionEventsRepository,
) {
    suspend fun invoke() = questionEventsRepository.observeEvents()
}
